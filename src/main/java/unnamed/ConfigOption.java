/*
 * Opaque option key. Without an equals override, two keys match in a map only if they are the same
 * object, even with equal tokens.
 */
package unnamed;

/**
 * Key of an OptionBundle. A token that is a CaptureRequest.Key is copied onto capture requests.
 */
public final class ConfigOption {

    public final Object token;

    public ConfigOption(Object token) {
        this.token = token;
    }
}
