// Stand-in for androidx.fragment's Fragment base (obfuscated name k): no registry here serves it.
package androidx.fragment.app;

public class k {
}
