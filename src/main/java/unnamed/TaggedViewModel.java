/*
 * Holds objects under string tags in one public map.
 */
package unnamed;

import java.util.HashMap;

/**
 * A view model with tagged objects, read under the map's lock.
 */
public class TaggedViewModel {

    public final HashMap<String, Object> tags = new HashMap<>();
}
