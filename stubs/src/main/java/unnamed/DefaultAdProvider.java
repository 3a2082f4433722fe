// Stand-in for the ad service's default provider (no ad network here).
package unnamed;

public final class DefaultAdProvider {
    public final int flags;

    public DefaultAdProvider(int flags) {
        this.flags = flags;
    }
}
