/*
 * Value holder for one colour source: a Shader, a ColorStateList or a single int. inflate fills
 * only the list and the int, using the list's default colour, so shader is null for inflated
 * values.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Shader;

/**
 * A color: a shader, a color state list, or a plain color int.
 */
public final class ColorResource {

    public final Shader shader;
    public final ColorStateList colors;
    public final int color;

    public ColorResource(Shader shader, ColorStateList colors, int color) {
        this.shader = shader;
        this.colors = colors;
        this.color = color;
    }

    /**
     * Reads a color or color state list resource; throws when the id is neither.
     */
    public static ColorResource inflate(Resources resources, int id, Resources.Theme theme) {
        // A plain colour id gives a one-state list whose default is that colour, so both kinds of
        // resource arrive here as lists.
        ColorStateList colors = resources.getColorStateList(id, theme);
        return new ColorResource(null, colors, colors.getDefaultColor());
    }
}
