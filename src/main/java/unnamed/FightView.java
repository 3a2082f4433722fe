/*
 * Shows four images, one per quarter of the view, and reacts to touches: pressing a quarter picks
 * index 0 to 3 (top-left, top-right, bottom-left, bottom-right), pauses the sound controller's
 * streams, plays that quarter's sound, may pulse the torch and vibrate, and shows the quarter's
 * down image until release or cancel. Bitmaps, their shared scale and the line paints are rebuilt
 * in updateLayout on each size change and when the window becomes visible again. onTouchEvent and
 * onDraw share pressedIndex.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.SoundPool;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.fight.free.R;

public final class FightView extends View {
    /**
     * Black, gray, black bands across each 6-pixel separator line, so its middle is lighter than
     * its edges.
     */
    public static final int[] GRADIENT_COLORS = {Color.BLACK, Color.GRAY, Color.BLACK};
    /**
     * The up images, down images and sounds are parallel arrays indexed by quarter, so each needs
     * one entry per quarter in the same order.
     */
    public static final int[] UP_IMAGE_IDS = {R.drawable.punch_american_up, R.drawable.bat_up, R.drawable.machete_up, R.drawable.punch_up};
    public static final int[] DOWN_IMAGE_IDS = {R.drawable.punch_american_down, R.drawable.bat_down, R.drawable.machete_down, R.drawable.punch_down};
    public static final int[] SOUND_IDS = {R.raw.punch_american, R.raw.bat, R.raw.machete, R.raw.punch};
    public final ViewTask resetRunnable = new ViewTask(this, 10);
    public Bitmap[] downBitmaps;
    public final SoundController soundController;
    /**
     * Draw size and factor computed from the first down bitmap and used for every image.
     */
    public ScaledSize imageScale;
    public Bitmap[] upBitmaps;
    public final Paint verticalLinePaint = new Paint();
    public final Paint horizontalLinePaint = new Paint();
    public final Paint topLinePaint = new Paint();
    public final Paint bottomLinePaint = new Paint();
    public final Toast hintToast;
    public final SoundPlayer soundPlayer;
    public final Vibrator vibrator;
    public final Point position = new Point();
    /**
     * Quarter currently held down, or -1 when none; onDraw shows the down image only for this
     * index.
     */
    public int pressedIndex = -1;

    public final SharedPreferences prefs;

    public FightView(Application application, SharedPreferences prefs) {
        super(application);
        this.prefs = prefs;
        this.hintToast = Toast.makeText(application, Translations.translate("message.move", "structure"), Toast.LENGTH_SHORT);

        this.soundPlayer = new SoundPlayer(application);
        // Sounds are registered under keys 20 to 23, so quarter i plays key 20 + i in
        // onTouchEvent.
        for (int i = 0; i < 4; i++) {
            this.soundPlayer.load(i + 20, SOUND_IDS[i]);
        }
        this.vibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
        this.soundController = new SoundController(application, prefs, this.soundPlayer);
        setBackgroundColor(0);
    }

    public final Bitmap[] loadBitmaps(int[] imageResourceIds) {
        final Bitmap[] bitmaps = new Bitmap[imageResourceIds.length];
        for (int index = 0; index < imageResourceIds.length; index++) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // inScaled false decodes at the resource's pixel size without density scaling, so
            // updateLayout's factor applies to the raw bitmap size.
            bitmaps[index] = BitmapFactory.decodeResource(getResources(), imageResourceIds[index], options);
        }
        return bitmaps;
    }

    public final void updateLayout(int width, int height) {
        // Each image is fitted into a square a third of the smaller side, keeping its aspect
        // ratio. For a 1080x1920 view the square is 360; a 400x300 bitmap gives factor min(0.9,
        // 1.2) = 0.9 and a 360x270 draw size.
        int size = (int) Math.min(width / 3.0f, height / 3.0f);
        this.upBitmaps = loadBitmaps(UP_IMAGE_IDS);
        this.downBitmaps = loadBitmaps(DOWN_IMAGE_IDS);
        if (this.downBitmaps.length > 0) {
            Bitmap bitmap = this.downBitmaps[0];
            if (bitmap != null) {
                float min = Math.min((float) size / bitmap.getWidth(), (float) size / bitmap.getHeight());
                this.imageScale = new ScaledSize((int) (bitmap.getWidth() * min), (int) (bitmap.getHeight() * min), min);
            }
        }
        this.verticalLinePaint.setAntiAlias(true);
        this.verticalLinePaint.setStrokeWidth(6.0f);
        // Each gradient spans 3 pixels on either side of its line, across the line, matching the
        // 6-pixel stroke width.
        this.verticalLinePaint.setShader(new LinearGradient(width / 2 - 3.0f, 0.0f, width / 2 + 3.0f, 0.0f, GRADIENT_COLORS, null, Shader.TileMode.CLAMP));
        this.horizontalLinePaint.setAntiAlias(true);
        this.horizontalLinePaint.setStrokeWidth(6.0f);
        this.horizontalLinePaint.setShader(new LinearGradient(0.0f, height / 2 - 3.0f, 0.0f, height / 2 + 3.0f, GRADIENT_COLORS, null, Shader.TileMode.CLAMP));
        this.topLinePaint.setAntiAlias(true);
        this.topLinePaint.setStrokeWidth(6.0f);
        this.topLinePaint.setShader(new LinearGradient(0.0f, -3.0f, 0.0f, 3.0f, GRADIENT_COLORS, null, Shader.TileMode.CLAMP));
        this.bottomLinePaint.setAntiAlias(true);
        this.bottomLinePaint.setStrokeWidth(6.0f);
        this.bottomLinePaint.setShader(new LinearGradient(0.0f, height - 3.0f, 0.0f, height + 3.0f, GRADIENT_COLORS, null, Shader.TileMode.CLAMP));
    }

    /**
     * <p>
     * Draws the four images, one per quarter of the view, using the pressed image for the pressed quarter,
     * then the separating lines.
     * </p>
     *
     * @param canvas The canvas on which the view is drawn
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (imageScale != null && upBitmaps != null) {
            for (int index = 0; index < upBitmaps.length; index++) {
                Bitmap bitmap = index == pressedIndex ? downBitmaps[index] : upBitmaps[index];
                // Quarter centers: indices 0 and 2 sit at a quarter of the width, 1 and 3 at three
                // quarters; 0 and 1 at a quarter of the height, 2 and 3 at three quarters,
                // matching the index chosen in onTouchEvent.
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            position.x = getWidth() / 4;
                        } else if (index == 3) {
                            position.x = (getWidth() / 4) * 3;
                        }
                    } else {
                        position.x = (getWidth() / 4) * 3;
                    }
                } else {
                    position.x = getWidth() / 4;
                }
                if (index != 0 && index != 1) {
                    if (index == 2 || index == 3) {
                        position.y = (getHeight() / 4) * 3;
                    }
                } else {
                    position.y = getHeight() / 4;
                }
                Point targetPoint = position;
                // Center the image on its quarter using its scaled half size
                targetPoint.x -= (bitmap.getWidth() / 2) * imageScale.scale;
                targetPoint.y -= (bitmap.getHeight() / 2) * imageScale.scale;

                // The destination size comes from imageScale, not from each bitmap, so every image
                // is drawn at the size derived from the first down bitmap.
                ScaledSize scale = imageScale;

                float left  = targetPoint.x;
                float right = targetPoint.x + scale.width;
                float top  = targetPoint.y;
                float bottom  = targetPoint.y + scale.height;

                // The rectangles and paint are shared BitmapDrawing objects reused for every
                // image; only the source's right and bottom are set here.
                RectF rect = BitmapDrawing.destRect;

                rect.left = left;
                rect.top = top;
                rect.right = right;
                rect.bottom = bottom;

                Paint paint = BitmapDrawing.paint;

                Rect source = BitmapDrawing.srcRect;

                source.right = bitmap.getWidth();
                source.bottom = bitmap.getHeight();

                canvas.drawBitmap(bitmap, source, rect, paint);
            }
            // Lines are drawn after the images so they lie on top: the center vertical and
            // horizontal separators plus the top and bottom edges.
            if (this.verticalLinePaint != null) {
                canvas.drawLine(getWidth() / 2, 0.0f, getWidth() / 2, getHeight(), this.verticalLinePaint);
                canvas.drawLine(0.0f, getHeight() / 2, getWidth(), getHeight() / 2, this.horizontalLinePaint);
                canvas.drawLine(0.0f, 0.0f, getWidth(), 0.0f, this.topLinePaint);
                canvas.drawLine(0.0f, getHeight(), getWidth(), getHeight(), this.bottomLinePaint);
            }
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // Rebuilds bitmaps, scale and paints for the new size before the next draw.
        updateLayout(width, height);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int index;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float touchX = event.getX();
                float touchY = event.getY();
                // In a 1080x1920 view a touch at (800, 1500) is right of 540 and below 960, so the
                // index is 3.
                if (touchX < getWidth() / 2) {
                    index = touchY < getHeight() / 2 ? 0 : 2;
                } else {
                    index = touchY < getHeight() / 2 ? 1 : 3;
                }
                // Pause every stream tracked by the sound controller
                for (int k = 0; k < SoundController.STREAM_IDS.length; k++) {
                    SoundPlayer player = this.soundController.player;
                    int streamId = SoundController.STREAM_IDS[k];
                    // Each pause holds the player's monitor, and a player whose pool is null is
                    // skipped.
                    synchronized (player) {
                        SoundPool pool = player.pool;
                        if (pool != null) {
                            pool.pause(streamId);
                        }
                    }
                }
                // The hint toast appears on every press until the controller's hintDismissed flag
                // is set.
                if (!this.soundController.hintDismissed) {
                    this.hintToast.show();
                }

                this.soundPlayer.play(20 + index);

                // With flash mode set (FLASH is also the default when none is stored), the torch
                // is switched on and resetRunnable is posted 50 ms later; without a handler, as
                // when the view is detached, the torch is not touched.
                if (FlashPrefs.readFlashMode(this.prefs, FlashMode.FLASH) == FlashMode.FLASH) {

                    Handler handler = getHandler();

                    if (handler != null) {

                        CommonUtil.flashController(getContext()).setTorch(true);

                        handler.postAtTime(this.resetRunnable, SystemClock.uptimeMillis() + 50);
                    }
                }
                // Vibration defaults to on when the preference is unset; a NullPointerException
                // from the vibrator is caught and printed so the touch is still handled.
                if (this.prefs.getBoolean("vibrator", true) && this.vibrator != null) {
                    try {
                        this.vibrator.vibrate(100);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                this.pressedIndex = index;
                break;
            case MotionEvent.ACTION_UP:
                // Release reports a click through performClick and clears the pressed quarter.
                super.performClick();
                this.pressedIndex = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                this.pressedIndex = -1;
                break;
        }
        // Every event, including moves, is consumed and triggers a redraw; returning true keeps
        // the rest of the gesture coming to this view.
        invalidate();
        return true;
    }



    /**
     * Rebuilds the images and paints when the view becomes visible again after they were loaded.
     */
    @Override
    public final void onWindowVisibilityChanged(int visibilityState) {
        super.onWindowVisibilityChanged(visibilityState);
        // A non-null upBitmaps means a layout has already run, so a newly visible window gets
        // freshly decoded bitmaps at the current size.
        if (upBitmaps != null && visibilityState == View.VISIBLE) {
            updateLayout(getWidth(), getHeight());
        }
    }


}
