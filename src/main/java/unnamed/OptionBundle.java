/*
 * Holds option values in a public map keyed by ConfigOption. retrieveOption reads one value
 * strictly, and listOptions exposes the keys.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

/**
 * Option values keyed by ConfigOption.
 */
public class OptionBundle {

    public final HashMap<ConfigOption, Object> options = new HashMap<>();

    /**
     * Throws IllegalArgumentException when the option is absent.
     */
    public Object retrieveOption(ConfigOption option) {
        // containsKey is used rather than testing get for null, so an option stored with a null
        // value is returned, not refused.
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option.token);
        }
        return options.get(option);
    }

    public Set<ConfigOption> listOptions() {
        return options.keySet();
    }
}
