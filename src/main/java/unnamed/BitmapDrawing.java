/*
 * One shared Paint with bitmap filtering and two rectangles, reused for every bitmap so nothing is
 * allocated per draw. Callers set the rectangles before each draw.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Shared objects for drawing bitmaps, reused for each image.
 */
public final class BitmapDrawing {
    /**
     * FILTER_BITMAP_FLAG smooths bitmaps when they are scaled.
     */
    public static final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public static final Rect srcRect = new Rect();
    public static final RectF destRect = new RectF();
}
