/*
 * A static StyleSet seeded with the title colour. color parses a stored "#RRGGBB" string into a
 * packed int.
 */
package unnamed;

import android.graphics.Color;

/**
 * The app's style values.
 */
public final class StyleManager {
    public static final StyleSet styles = new StyleSet();

    static {
        styles.values.put("style.text.title.color", "#FFB300");
    }

    public static StyleSet settings() {
        return styles;
    }

    public static int color(String key) {
        return Color.parseColor(styles.values.get(key));
    }
}
