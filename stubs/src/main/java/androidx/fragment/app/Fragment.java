// Stand-in for androidx.fragment's Fragment base: no registry here serves it.
package androidx.fragment.app;

/**
 * Empty here; the androidx Fragment has lifecycle, view and argument members.
 */
public class Fragment {
}
