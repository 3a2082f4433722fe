/*
 * Loads each bundle lazily on its first lookup and caches it in bundles. translate is
 * synchronized, so concurrent first lookups load a bundle only once.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Properties;

/**
 * Text looked up by key in a named bundle: the file <bundle>.properties beside this class.
 */
public final class Translations {

    public static final HashMap<String, Properties> bundles = new HashMap<>();

    /**
     * Looks the key up in the "android-util" bundle.
     */
    public static String translate(String key) {
        return translate(key, "android-util");
    }

    /**
     * Returns the key's text in the bundle, or "" when it has none.
     */
    public static synchronized String translate(String key, String bundle) {
        Properties properties = bundles.get(bundle);
        // A missing file or a failed read still caches an empty Properties. The load is therefore
        // tried once per bundle, and after that every key reads as "".
        if (properties == null) {
            properties = new Properties();
            // There is no leading slash, so the name resolves relative to this class's package.
            try (InputStream in = Translations.class.getResourceAsStream(bundle + ".properties")) {
                if (in != null) {
                    // Decoded as UTF-8 instead of the ISO-8859-1 that Properties uses for byte
                    // streams.
                    properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            bundles.put(bundle, properties);
        }
        return properties.getProperty(key, "");
    }
}
