/*
 * Runs the game screen, a FightView inside a GameLayout with a row of buttons on top, optionally
 * over a camera preview. buildLayout builds this tree. resume stores the display rotation on the
 * view's SoundController, registers its accelerometer listener and picks the background. pause
 * disables sound, stops vibration and unregisters that same listener, so the two methods must stay
 * paired. destroy recycles the view's bitmaps.
 */
package com.dorlavia.fight.free;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlavia.android.util.camera.flash.FlashMode;

import unnamed.BaseActivity;
import unnamed.CameraPreview;
import unnamed.ClickListener;
import unnamed.Dimens;
import unnamed.FightView;
import unnamed.GameLayout;
import unnamed.SoundController;
import unnamed.SoundSettings;

public class MainActivity extends BaseActivity {

	public GameLayout gameLayout;

	public FightView     gameView;

	public FrameLayout rootLayout;




	@Override
	public final void resume() {
		super.resume();

		SoundController motionDetector = gameView.soundController;
		int rotation;
		// If the display lookup throws, rotation falls back to ROTATION_0, so the accelerometer
		// listener is still registered.
		try {
			rotation = ((WindowManager) motionDetector.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
		} catch (Exception e) {
			e.printStackTrace();
			rotation = Surface.ROTATION_0;
		}
		motionDetector.rotation = rotation;
		SensorManager sensorManager = motionDetector.sensorManager;
		sensorManager.registerListener(motionDetector.sensorListener,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		// Display background
		if (cameraView != null && preferences.getBoolean("background.transparent", true)) {
			// A transparent background needs both a camera preview, which exists only on devices
			// with a camera, and the preference, which defaults to true. Otherwise the stored
			// colour fills the layout, defaulting to black.
			gameLayout.setBackgroundColor(Color.TRANSPARENT);
		} else {
			gameLayout.setBackgroundColor(preferences.getInt("background.color", Color.BLACK));
		}
	}



	@Override
	public final void pause() {
		super.pause();
		SoundSettings.get(gameView.getContext()).setEnabled(false);
		gameView.invalidate();
		Vibrator vibrator = gameView.vibrator;
		if (vibrator != null) {
			try {
				vibrator.cancel();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
		SoundController motionDetector = gameView.soundController;
		SensorManager sensorManager = motionDetector.sensorManager;
		// This unregisters exactly the listener and sensor that resume registered.
		sensorManager.unregisterListener(motionDetector.sensorListener,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
	}


	@Override
	public final void buildLayout() {

		gameView = new FightView(getApplication(), preferences);
		gameLayout = new GameLayout(this);

		// All permanent elements at the top of the layout
		final int sidePadding          = Dimens.dp(15);
		final int topPadding           = Dimens.dp(15);
		final int buttonDimension      = Dimens.dp(30);
		// Each button takes a square made of its 30 dp icon plus 15 dp of padding on each side: 30
		// + 2 * 15 = 60 dp.
		final int buttonSurface        = buttonDimension + 2 * sidePadding;

		LinearLayout topLayout = new LinearLayout(this);




		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
				);
		lp.width = buttonSurface;
		lp.height = buttonSurface;

		final ImageView prefButton = new ImageView(this);

		prefButton.setImageResource(R.drawable.ic_action_pref); 

		prefButton.setLayoutParams(lp);
		prefButton.setOnClickListener(new ClickListener(this, 1));
		prefButton.setPadding(sidePadding, topPadding, sidePadding, topPadding);

		topLayout.addView(prefButton);


		// With weight 1, the spring takes all spare width, which pushes the preferences button to
		// the left edge and any apps button to the right edge.
		final LinearLayout topSpring = new LinearLayout(this);
		lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f);


		topSpring.setLayoutParams(lp);

		topLayout.addView(topSpring);



		// Only the free package gets an apps button. Elsewhere appsButton is null and nothing is
		// added after the spring.
		if (getPackageName().endsWith(".free")) {
			lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
					);
			lp.width = buttonSurface;
			lp.height = buttonSurface;

			appsButton = new ImageView(this);
			appsButton.setImageResource(R.drawable.ic_action_apps);
			appsButton.setLayoutParams(lp);
			appsButton.setOnClickListener(new ClickListener(this, 0));
		} else {
			appsButton = null;
		}
		if (appsButton != null) {
			appsButton.setPadding(topPadding, topPadding, sidePadding, topPadding);
			topLayout.addView(appsButton);
		}



		lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
				);
		topLayout.setLayoutParams(lp);
		topLayout.setGravity(Gravity.CENTER_VERTICAL);

		gameLayout.setTop(topLayout);
		gameLayout.setCenter(gameView);

		rootLayout = new FrameLayout(this);

		// The camera preview goes in at index 0, so it sits behind gameLayout. cameraReady is set
		// either way, and resume checks cameraView for null before making the background
		// transparent.
		boolean hasCamera = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
		if (hasCamera) {
			cameraView = new CameraPreview(this, preferences);
			rootLayout.addView(cameraView, 0);
		}
		cameraReady = true;

		rootLayout.addView(gameLayout);

		setContentView(rootLayout);
		setAdsEnabled(true);

		// Ads attach to gameLayout only after the content view is set, and only when a controller
		// exists.
		if (adController != null) {
			adController.attachView(gameLayout);
		}
	}

	@Override
	public final FlashMode getFlashMode() {
		return FlashMode.FLASH;
	}


	@Override
	public final void destroy() {
		super.destroy();
		// Each array is recycled and then set to null, so the view holds no recycled bitmaps after
		// destroy.
		if (gameView.upBitmaps != null) {
			for (Bitmap bitmap : gameView.upBitmaps) {
				bitmap.recycle();
			}
		}
		if (gameView.downBitmaps != null) {
			for (Bitmap bitmap : gameView.downBitmaps) {
				bitmap.recycle();
			}
		}
		gameView.upBitmaps   = null;
		gameView.downBitmaps = null;
	}


	@Override
	public final void onCreate(Bundle savedInstanceState) {

		// The keep-screen-on flag is added before super.onCreate, so it is on the window from the
		// start.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
	}

}
