/*
 * FrameLayout holding one ImageView with the app logo at its natural size, centred; the loading
 * and exit screens animate that logoView.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorlavia.fight.free.R;

/**
 * The loading and exit screens' view: the logo, centred.
 */
public final class LoadingView extends FrameLayout {
    public final ImageView logoView;

    public LoadingView(Context context) {
        super(context);
        logoView = new ImageView(context);
        logoView.setImageResource(R.drawable.logo);
        // FrameLayout.LayoutParams carries the gravity, so Gravity.CENTER centres the unscaled
        // logo.
        addView(logoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
