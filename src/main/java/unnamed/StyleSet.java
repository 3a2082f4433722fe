/*
 * A string-to-string map of style values, with a check for whether a key is present.
 */
package unnamed;

import java.util.HashMap;

/**
 * Named style values, such as colours written as "#RRGGBB".
 */
public final class StyleSet {
    public final HashMap<String, String> values = new HashMap<>();

    public final boolean has(String key) {
        return values.containsKey(key);
    }
}
