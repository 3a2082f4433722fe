/*
 * An immutable triple: a drawn width and height, and the scale factor that produced them.
 */
package unnamed;

/**
 * An image's drawn size, and the scale that gives it.
 */
public final class ScaledSize {
    public final int width;
    public final int height;
    public final float scale;

    public ScaledSize(int width, int height, float scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
    }
}
