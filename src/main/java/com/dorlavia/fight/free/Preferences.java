/*
 * Builds and runs the settings screen as a PreferenceActivity that forwards its Android lifecycle
 * callbacks to a LifecycleHelper created with this activity as listener. onCreate must create that
 * helper first, because preferenceStore and every later callback depend on it. buildLayout builds
 * the preference list, adds the consent, inspector and about rows, styles the dividers and
 * attaches an ad controller. Which flash and transparency rows appear depends on the stored flash
 * mode, the camera feature and camera permission.
 */
package com.dorlavia.fight.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ListView;

import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.android.util.gps.AdPlacement;

import unnamed.AdBackListener;
import unnamed.AdBootstrap;
import unnamed.AdController;
import unnamed.AdManager;
import unnamed.ActionListener;
import unnamed.CameraHelpers;
import unnamed.CategoryPreference;
import unnamed.CheckPreference;
import unnamed.ClassChecker;
import unnamed.ColorPreference;
import unnamed.FlashPrefs;
import unnamed.IconPreference;
import unnamed.LifecycleHelper;
import unnamed.LifecycleListener;
import unnamed.LinkedListener;
import unnamed.MenuListener;
import unnamed.PermissionHelper;
import unnamed.PrefChangeListener;
import unnamed.SeekBarPreference;
import unnamed.ActivityCleaner;
import unnamed.StyleManager;
import unnamed.SwitchPreference;
import unnamed.Translations;
import unnamed.VersionPreference;

public class Preferences extends PreferenceActivity implements LifecycleListener {

	public LifecycleHelper    lifecycleHelper;
	public AdController adController;


	/**
	 * Holds the last layout id given to setContentView, so buildLayout can inflate it again.
	 */
	public int layoutResId;

	/**
	 * Stays null on devices without a camera, because the transparency row is then never created.
	 */
	public CheckPreference backgroundTransparentPref;
	public ColorPreference backgroundColorPref;
	public SharedPreferences preferenceStore;
	/**
	 * Stays null when the stored flash mode's ordinal is 1, which hides the flash row.
	 */
	public CheckPreference flashPref;




	public Preferences() {
		ClassChecker.verify(getClass());
	}

	/**
	 * resume and pause only forward to the ad controller, which may not exist yet, hence the null
	 * checks.
	 */
	@Override
	public final void resume() {
		if (adController != null) {
			adController.onResume();
		}
	}

	@Override
	public final void pause() {
		if (adController != null) {
			adController.onPause();
		}
	}


	@Override
	public final void buildLayout() {

		getLayoutInflater().inflate(layoutResId, null);

		buildPreferenceScreen();

		addConsentPreferences();

		ListView listView = getListView();
		listView.setCacheColorHint(0);

		// Dividers are styled only when the style defines a title colour: a 2-pixel gradient that
		// fades from transparent to that colour and back.
		if (StyleManager.settings().has("style.text.title.color")) {
			int color = StyleManager.color("style.text.title.color");

			GradientDrawable dividerDrawable = new GradientDrawable(
					GradientDrawable.Orientation.RIGHT_LEFT,
					new int[] { Color.TRANSPARENT, color, Color.TRANSPARENT }
					);
			listView.setDivider(dividerDrawable);
			listView.setDividerHeight(2);
		}


		// The controller is created only once, and a later buildLayout reuses it. The result is
		// checked again before the preference screen is attached.
		if (adController == null) {
			AdBootstrap.instance.attach(this);
			adController = AdManager.get().createController(false, this);
		}

		if (adController != null) {
			adController.attachScreen(getPreferenceScreen());
		}
	}

	/**
	 * The consent and inspector rows appear only when AdManager reports them required or
	 * available, and the about row is always added. All three come after buildPreferenceScreen, so
	 * they follow the rows it creates.
	 */
	public final void addConsentPreferences() {
		boolean showConsentOptions = AdManager.get().isConsentRequired(this);
		if (showConsentOptions) {
			IconPreference consentPreference = addPreferenceItem(0, "consent");
			consentPreference.setOnPreferenceClickListener(new MenuListener(this, 0));
		}

		boolean showAdsInspectorOption = AdManager.get().isAdInspectorAvailable();
		if (showAdsInspectorOption) {
			IconPreference inspectorPreference = addPreferenceItem(0, "adinspector");
			inspectorPreference.setOnPreferenceClickListener(new MenuListener(this, 1));
		}

		IconPreference aboutPreference = addPreferenceItem(0, "about");
		aboutPreference.setOnPreferenceClickListener(new MenuListener(this, 2));
	}

	/**
	 * Setting the controller to null lets a later buildLayout create a new one.
	 */
	@Override
	public final void destroy() {
		if (adController != null) {
			adController.destroy();
			adController = null;
		}
	}

	/**
	 * An iconID of zero or less leaves the row without an icon. The row is appended to the current
	 * preference screen, so a screen must already be set.
	 */
	public final IconPreference addPreferenceItem(int iconID, String titleSuffix) {
		IconPreference preference = new IconPreference(this);
		if (iconID   > 0  ) preference.setIcon(       iconID);
		preference.setTitle(Translations.translate(titleSuffix));
		getPreferenceScreen().addPreference(preference);

		return preference;
	}

	public static final int  DEFAULT_PREF_FLAGS =

					0;

	/**
	 * Creates a fresh screen and installs it first, because addPreferenceItem and
	 * getPreferenceScreen both add to whatever screen is current. Orders -4 and -3 place share and
	 * follow ahead of rows that keep the default order.
	 */
	public final void buildPreferenceScreen() {
		final PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(this);
		setPreferenceScreen(preferenceScreen);

		CheckPreference flashPreference     = null;
		CheckPreference transparentPreference = null;

		IconPreference shareItem = addPreferenceItem(R.drawable.ic_action_share, "share");
		shareItem.setOnPreferenceClickListener(new ActionListener(this, 1));
		shareItem.setOrder(-4);

		IconPreference          facebookItem = addPreferenceItem(R.drawable.ic_action_facebook, "follow.us");
		facebookItem.setOnPreferenceClickListener(new ActionListener(this, 2));
		facebookItem.setOrder(-3);

		FlashMode flashMode = FlashPrefs.readFlashMode(preferenceStore, FlashMode.FLASH);
		boolean flashPreferenceChecked = false;
		boolean flashPreferenceVisible = false;
		// Ordinal 1 hides the flash row, ordinals 0 and 2 show it unchecked, and any other ordinal
		// shows it checked.
		switch (flashMode.ordinal()) {
		case 0 : {
			flashPreferenceChecked = false;
			flashPreferenceVisible = true;
			break;
		}
		case 1 : {
			break;
		}
		case 2 : {
			flashPreferenceChecked = false;
			flashPreferenceVisible = true;
			break;
		}
		default : {
			flashPreferenceChecked = true;
			flashPreferenceVisible = true;
			break;
		}
		}
		if (flashPreferenceVisible) {
			flashPreference     = new CheckPreference(this);
			flashPreference.setKey("flash");
			flashPreference.setTitle(CameraHelpers.resolveLocalizedName("flash"));

			flashPreference.setDefaultValue(flashPreferenceChecked);
			preferenceScreen.addPreference(flashPreference);
			// Calling setChecked after adding the row overrides any stored flash value, so the row
			// follows the flash mode read above.
			flashPreference.setChecked(flashPreferenceChecked);
		}
		this.flashPref = flashPreference;

		CheckPreference vibratorPref = new CheckPreference(this);
		vibratorPref.setKey("vibrator");
		vibratorPref.setTitle(CameraHelpers.resolveLocalizedName("vibrator"));
		vibratorPref.setDefaultValue(true);
		preferenceScreen.addPreference(vibratorPref);


		// The colour row is created before the camera check but added after the transparency row,
		// so it appears below it.
		backgroundColorPref = new ColorPreference(this);

		final PackageManager packageManager = getPackageManager();
		boolean hasCamera = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);

		if (hasCamera) {
			transparentPreference     = new CheckPreference(this);
			transparentPreference.setKey("background.transparent");
			transparentPreference.setTitle(CameraHelpers.resolveLocalizedName("background.transparent"));

			transparentPreference.setDefaultValue(true);
			preferenceScreen.addPreference(transparentPreference);
		}
		this.backgroundTransparentPref = transparentPreference;

		preferenceScreen.addPreference(backgroundColorPref);

		Preference sensitivityPreference = new SeekBarPreference(this, "move.sensitivity", 100, 190, 155);
		sensitivityPreference.setTitle(Translations.translate("move.sensitivity", "structure")); 
		preferenceScreen.addPreference(sensitivityPreference);


		String                 miscellaneousTitle        = Translations.translate("miscellaneous", "android-util");
		CategoryPreference miscellaneousCategory     = new CategoryPreference(this);
		miscellaneousCategory.setTitle(miscellaneousTitle);
		getPreferenceScreen().addPreference(miscellaneousCategory);

		SharedPreferences sharedPreferences = preferenceStore;

		final SwitchPreference orientation = new SwitchPreference(this);
		String nativePreferenceKey = "orientation.native";
		orientation.setKey(nativePreferenceKey);
		orientation.setTitle(CameraHelpers.resolveLocalizedName(nativePreferenceKey));
		orientation.setDefaultValue(true);

		orientation.setOnPreferenceChangeListener(new PrefChangeListener(this, sharedPreferences, 0));

		boolean native_is_portrait;
		// The natural orientation is worked out once and cached under orientation.native.portrait.
		// If the display is at least as wide as it is tall, for example 1920x1080, it counts as
		// landscape. A missing window manager or display, or a taller display, counts as portrait.
		if (sharedPreferences.contains("orientation.native.portrait")) {
			native_is_portrait = sharedPreferences.getBoolean("orientation.native.portrait", false);
		} else {
			// Guess the natural orientation from the current display size
			WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display;
			if (windowManager != null && (display = windowManager.getDefaultDisplay()) != null
					&& display.getWidth() >= display.getHeight()) {
				native_is_portrait = false;
			} else {
				native_is_portrait = true;
			}
			sharedPreferences.edit().putBoolean("orientation.native.portrait", native_is_portrait).apply();
		}
		orientation.setSummary(Translations.translate(native_is_portrait ? "orientation.portrait" : "orientation.landscape", "android-util")); 

		miscellaneousCategory.addPreference(orientation);

		Preference version = new VersionPreference(this);
		miscellaneousCategory.addPreference(version);


		IconPreference resetItem = new IconPreference(this);
		resetItem.setTitle(Translations.translate("preference.reset.title", "android-util")); 
		resetItem.setOnPreferenceClickListener(new ActionListener(this, 0));

		getPreferenceScreen().addPreference(resetItem);



		// LinkedListener receives both the transparency row and the flash row, which may be null.
		// The colour row is enabled only while transparency is off, because MainActivity ignores
		// the colour on a transparent background.
		final CheckPreference backgroundTransparentPref = this.backgroundTransparentPref;
		if (backgroundTransparentPref != null) {
			backgroundTransparentPref.setOnPreferenceChangeListener(new LinkedListener(this, backgroundTransparentPref, flashPref));
			backgroundColorPref.setEnabled(!backgroundTransparentPref.isChecked());
		}
		// Without camera permission, transparency is unchecked and the colour row is enabled
		// again, whatever the stored value was.
		if (!PermissionHelper.camOk(this)) {
			if(backgroundTransparentPref != null) {
				backgroundTransparentPref.setChecked(false);
				backgroundColorPref.setEnabled(true);
			}
		}
		flashPreference = this.flashPref;
		if (flashPreference != null) {
			flashPreference.setOnPreferenceChangeListener(new PrefChangeListener(this, flashPreference, 1));
		}
		// The flash row is likewise unchecked when camera permission is missing.
		if (!PermissionHelper.camOk(this)) {
			if(flashPreference != null) flashPreference.setChecked(false);
		}

		IconPreference paidVersionPreference = addPreferenceItem(0, "paid.version");

		paidVersionPreference.setOnPreferenceClickListener(new ActionListener(this, 3));


	}



	@Override
	public final void finish() {
		super.finish();
		ActivityCleaner.release(this);
	}

	@Override
	public final void onBackPressed() {
		// When a controller exists and the ad is shown, the back press is held back. Otherwise the
		// activity closes as usual.
		if (adController != null) {
			if (!adController.showAd(this, AdPlacement.PREFERENCE_BACK, new AdBackListener(this, 23))) {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		lifecycleHelper.configChanged();
		if (adController != null) {
			adController.onConfigurationChanged(newConfig);
		}
	}



	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// preferenceStore is taken from the helper before init is called, and
		// buildPreferenceScreen later reads it.
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		lifecycleHelper = new LifecycleHelper(this);
		preferenceStore = lifecycleHelper.preferences;
		lifecycleHelper.init();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// destroy reaches the listener only when the helper is neither destroyed nor retained.
		if (!lifecycleHelper.destroyed && !lifecycleHelper.retained) {
			lifecycleHelper.listener.destroy();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		lifecycleHelper.pause();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		PermissionHelper.handleResult(this, requestCode, permissions, grantResults);
	}

	@Override
	public final void onResume() {
		super.onResume();
		lifecycleHelper.resume();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void setContentView(final int layoutResID) {
		// Recording the id before delegating lets buildLayout inflate the same layout later.
		this.layoutResId = layoutResID;
		super.setContentView(layoutResID);
	}

}
