/*
 * ViewGroup that stacks two children. The top bar is measured at full width and at most the full
 * height, and the centre view gets exactly the height left below the bar. onLayout puts the bar at
 * the top edge and the centre view directly beneath it. Either child may be absent; a missing bar
 * takes no height.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The game screen's layout: the top bar over the game view, which fills the rest.
 */
public final class GameLayout extends ViewGroup {
    public View top;
    public View center;

    public GameLayout(Context context) {
        super(context);
    }

    /**
     * Each call adds another child, but only the latest one is measured and laid out.
     */
    public final void setTop(View view) {
        top = view;
        addView(view);
    }

    public final void setCenter(View view) {
        center = view;
        // Added first, so the top bar is drawn over it.
        addView(view, 0);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (top != null) {
            // AT_MOST lets the bar choose its own height, up to the whole view.
            top.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
        int topHeight = top != null ? top.getMeasuredHeight() : 0;
        if (center != null) {
            // For example, at 1080×1920 with a 150 px bar, the centre gets exactly 1080×1770.
            center.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height - topHeight, MeasureSpec.EXACTLY));
        }
        // Takes the full size offered by the parent, whatever the spec mode.
        setMeasuredDimension(width, height);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        int topHeight = top != null ? top.getMeasuredHeight() : 0;
        if (top != null) {
            // Coordinates are relative to this view, hence r − l and b − t. With a 150 px bar on a
            // 1920 px view, the bar spans 0–150 and the centre 150–1920.
            top.layout(0, 0, r - l, topHeight);
        }
        if (center != null) {
            center.layout(0, topHeight, r - l, b - t);
        }
    }
}
