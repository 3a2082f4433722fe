// Stand-in for the ad service's runtime settings (no ad network here).
package unnamed;

public final class AdRuntime {
    public static DefaultAdProvider provider;
}
