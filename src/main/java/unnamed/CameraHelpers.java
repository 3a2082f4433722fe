/*
 * Builds camera2 capture requests from capture settings: buildCaptureRequest maps each pending
 * surface to a configured Surface, picks a template or reprocess builder, then applies capture
 * intent, frame rate, stabilization, JPEG settings and generic options in that order before adding
 * targets and a tag. applyCaptureIntent and applyConfigToBuilder are shared with
 * buildBasicCaptureRequest, which adds no surfaces. The other static helpers stand alone: they
 * read a nullable parcelable, attach a saved-state controller to a lifecycle, create interface
 * proxies, check array elements for null, look up cursor columns, resolve localized names and read
 * Android-namespace attributes from resource XML.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;
import android.util.TypedValue;
import android.view.Surface;

import androidx.lifecycle.LegacySavedStateHandleController$tryToAddRecreator$1;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.SavedStateHandleController;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

// Static helpers for camera capture requests, saved state, proxies, cursors and resource attributes.
public abstract class CameraHelpers {

    /**
     * Marker for a false condition.
     */
    public static final NamedMarker FALSE_CONDITION = new NamedMarker("CONDITION_FALSE", 2);

    public static final Object LOCK = new Object();
    
    /**
     * Reads an int presence flag first; nonzero means the object follows and the creator reads it
     * from the same parcel, zero returns null without reading further, so the writer must have
     * written the flag just before the object.
     */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        } else {
            return null;
        }
    }
    
    /**
     * Every option in the bundle is written into the builder, using the option's token as the
     * CaptureRequest.Key; a key the builder rejects with IllegalArgumentException is logged and
     * skipped, so the remaining keys are still applied.
     */
    public static void applyConfigToBuilder(CaptureRequest.Builder builder, OptionBundle config) {
        CameraOptions options = CameraOptionsBuilder.from(config).build();
        Set<ConfigOption> keys = options.getConfig().listOptions();
        for (ConfigOption option : keys) {
            CaptureRequest.Key key = (CaptureRequest.Key) option.token;
            try {
                builder.set(key, options.getConfig().retrieveOption(option));
            } catch (IllegalArgumentException unused) {
                CameraLog.error("Camera2CaptureRequestBuilder", "CaptureRequest.Key is not supported: " + key);
            }
        }
    }
    

    /**
     * Only two cases change the builder: TEMPLATE_RECORD with previewIntentForRecord sets
     * CONTROL_CAPTURE_INTENT to PREVIEW, and TEMPLATE_VIDEO_SNAPSHOT with stillIntentForSnapshot
     * sets it to STILL_CAPTURE. Every other combination yields an empty map and leaves the
     * template's own intent, so TEMPLATE_PREVIEW with both flags true changes nothing.
     */
    public static void applyCaptureIntent(CaptureRequest.Builder builder, int templateType, CaptureIntentFlags captureOptions) {
        Map<CaptureRequest.Key<?>, Object> modifiedKeys = null;
        if (templateType != CameraDevice.TEMPLATE_RECORD || !captureOptions.previewIntentForRecord) {
            if (templateType == CameraDevice.TEMPLATE_VIDEO_SNAPSHOT) {
                if (captureOptions.stillIntentForSnapshot) {
                    HashMap<CaptureRequest.Key<?>, Object> map = new HashMap<>();
                    map.put(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_STILL_CAPTURE);
                    modifiedKeys = Collections.unmodifiableMap(map);
                } else {
                    modifiedKeys = Collections.emptyMap();
                }
            } else {
                modifiedKeys = Collections.emptyMap();
            }
        } else {
            HashMap<CaptureRequest.Key<?>, Object> map = new HashMap<>();
            map.put(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_PREVIEW);
            modifiedKeys = Collections.unmodifiableMap(map);
        }

        for (Map.Entry<CaptureRequest.Key<?>, Object> entry : modifiedKeys.entrySet()) {
            builder.set((CaptureRequest.Key) entry.getKey(), entry.getValue());
        }
    }

    /**
     * Attaches the saved state handle controller tagged on the view model, if any, to the lifecycle and registry.
     */
    public static final void attachLifecycleRegistry(TaggedViewModel viewModel, StateRegistry registry, ObservableLifecycle lifecycle) {
        final SavedStateHandleController restoreHandleController;
        CommonUtil.checkParameterNotNull(registry, "registry");
        CommonUtil.checkParameterNotNull(lifecycle, "lifecycle");

        HashMap tags = viewModel.tags;

        // A view model without a tag map has no controller, so nothing is attached.
        if (tags == null) {
            restoreHandleController = null;
        } else {
            synchronized (tags) {
                restoreHandleController = (SavedStateHandleController) viewModel.tags.get("androidx.lifecycle.savedstate.vm.tag");
            }
        }

        if (restoreHandleController != null) {
            // An already attached controller is left alone, so repeated calls attach it at most
            // once.
            if (!restoreHandleController.isAttached) {
                restoreHandleController.attachToLifecycle(lifecycle, registry);

                // The lifecycle must actually be a LifecycleRegistry; its current state decides
                // below whether recreation is scheduled now or an observer is added.
                final LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) lifecycle;

                Lifecycle.State state = lifecycleRegistry.state;

                // In INITIALIZED state, or at least STARTED, recreation is scheduled at once
                // and no observer is added.
                if (state == Lifecycle.State.INITIALIZED || state.isAtLeast(Lifecycle.State.STARTED)) {
                    registry.scheduleRecreation();
                    return;
                }

                // Reached only in CREATED or DESTROYED state; here the observer built from the
                // lifecycle and registry is added instead of scheduling recreation at once.
                lifecycle.addObserver(new LegacySavedStateHandleController$tryToAddRecreator$1(lifecycle, registry));
            }
        }
    }

    public static CaptureRequest buildCaptureRequest(CaptureSettings captureConfig, CameraDevice cameraDevice, HashMap<PendingSurface, Surface> configuredSurfaceMap, boolean useRepeatingSurface, CaptureIntentFlags captureOptions) throws CameraAccessException {
        // A missing device yields null rather than an exception, so callers must handle a null
        // request.
        if (cameraDevice == null) {
            return null;
        }
        CaptureRequest.Builder builder;
        List<PendingSurface> surfaces = Collections.unmodifiableList(captureConfig.surfaces);
        ArrayList<Surface> surfaceList = new ArrayList<>();
        // Every pending surface must have a configured Surface; a single missing entry aborts the
        // whole request with IllegalArgumentException instead of being skipped.
        for (PendingSurface pendingSurface : surfaces) {
            Surface surface = configuredSurfaceMap.get(pendingSurface);
            if (surface != null) {
                surfaceList.add(surface);
            } else {
                throw new IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap");
            }
        }
        // Without pending surfaces there would be no targets, so null is returned before any
        // builder is created.
        if (surfaceList.isEmpty()) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CaptureResultHolder resultHolder = captureConfig.resultHolder;
            int templateType = captureConfig.templateType;
            // A reprocess builder is used only on API 23 and up, for TEMPLATE_ZERO_SHUTTER_LAG
            // with a holder whose result is a TotalCaptureResult. Otherwise zero shutter lag falls
            // back to TEMPLATE_PREVIEW for repeating requests or TEMPLATE_STILL_CAPTURE for single
            // ones, and any other template is used as given.
            if (templateType != CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG || resultHolder == null || !(resultHolder.getCaptureResult() instanceof TotalCaptureResult)) {
                CameraLog.debug("Camera2CaptureRequestBuilder");
                if (templateType == CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG) {
                    builder = cameraDevice.createCaptureRequest(useRepeatingSurface ? CameraDevice.TEMPLATE_PREVIEW : CameraDevice.TEMPLATE_STILL_CAPTURE);
                } else {
                    builder = cameraDevice.createCaptureRequest(templateType);
                }
            } else {
                CameraLog.debug("Camera2CaptureRequestBuilder");
                builder = ReprocessRequests.create(cameraDevice, (TotalCaptureResult) resultHolder.getCaptureResult());
            }
        } else {
            CameraLog.debug("Camera2CaptureRequestBuilder");
            int templateType = captureConfig.templateType;
            if (templateType == CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG) {
                builder = cameraDevice.createCaptureRequest(useRepeatingSurface ? CameraDevice.TEMPLATE_PREVIEW : CameraDevice.TEMPLATE_STILL_CAPTURE);
            } else {
                builder = cameraDevice.createCaptureRequest(templateType);
            }
        }

        applyCaptureIntent(builder, captureConfig.templateType, captureOptions);
        OptionBundle configuration = captureConfig.options;

        ConfigOption option = CaptureSettings.OPTION_FPS_RANGE;
        Object defaultValue = FrameRates.UNSPECIFIED;
        // A missing frame-rate option makes retrieveOption throw IllegalArgumentException, which
        // is swallowed so the UNSPECIFIED default stands and no target range is set.
        try {
            defaultValue = configuration.retrieveOption(option);
        } catch (IllegalArgumentException unused) {
        }
        Objects.requireNonNull(defaultValue);
        if (!((Range) defaultValue).equals(FrameRates.UNSPECIFIED)) {
            CaptureRequest.Key<Range<Integer>> key = CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE;
            ConfigOption option2 = CaptureSettings.OPTION_FPS_RANGE;
            Object defaultValue2 = FrameRates.UNSPECIFIED;
            try {
                defaultValue2 = configuration.retrieveOption(option2);
            } catch (IllegalArgumentException unused2) {
            }
            Objects.requireNonNull(defaultValue2);
            builder.set(key, (Range) defaultValue2);
        }
        // A value of 1 in either preview or video stabilization forces OFF; otherwise preview
        // value 2 selects preview stabilization, then video value 2 selects ON, and other values
        // keep the template default. Preview 2 with video 1 gives OFF; preview 0 with video 2
        // gives ON.
        if (!(captureConfig.getPreviewStabilization() == 1 || captureConfig.getVideoStabilization() == 1)) {
            if (captureConfig.getPreviewStabilization() == 2) {
                builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_PREVIEW_STABILIZATION);
            } else if (captureConfig.getVideoStabilization() == 2) {
                builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON);
            }
        } else {
            builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
        }

        ConfigOption orientationOption = CaptureSettings.OPTION_JPEG_ORIENTATION;
        // Orientation and quality are set only when containsKey finds them, so absent options
        // cannot make retrieveOption throw here.
        if (configuration.options.containsKey(orientationOption)) {
            builder.set(CaptureRequest.JPEG_ORIENTATION, (Integer) configuration.retrieveOption(orientationOption));
        }

        ConfigOption qualityOption = CaptureSettings.OPTION_JPEG_QUALITY;
        if (configuration.options.containsKey(qualityOption)) {
            // JPEG_QUALITY takes a Byte, so the stored Integer is narrowed; values from 1 to 100
            // pass through unchanged.
            builder.set(CaptureRequest.JPEG_QUALITY, (byte) ((Integer) configuration.retrieveOption(qualityOption)).intValue());
        }

        // Runs after the explicit settings above, so any key it writes that was also set earlier
        // ends with the bundle's value.
        applyConfigToBuilder(builder, configuration);

        for (Surface surface : surfaceList) {
            builder.addTarget(surface);
        }

        // The settings' tag travels with the built request and can be read back with getTag.
        builder.setTag(captureConfig.tag);

        return builder.build();
    }
    

    /**
     * Builds a request from the settings' template alone, with no target surfaces, no
     * zero-shutter-lag fallback and no frame-rate, stabilization or JPEG handling; only the
     * capture intent and the bundle's options are applied. Returns null for a null device.
     */
    public static CaptureRequest buildBasicCaptureRequest(CaptureSettings captureConfig, CameraDevice cameraDevice, CaptureIntentFlags captureOptions) throws CameraAccessException {
        if (cameraDevice == null) {
            return null;
        }
        CameraLog.debug("Camera2CaptureRequestBuilder");
        CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(captureConfig.templateType);
        applyCaptureIntent(builder, captureConfig.templateType, captureOptions);
        applyConfigToBuilder(builder, captureConfig.options);
        return builder.build();
    }

    /**
     * A null handler yields null; otherwise the proxy implements outerClass alone, is defined in
     * this class's loader and routes every call to the handler. outerClass must be an interface
     * visible to that loader, or newProxyInstance throws IllegalArgumentException.
     */
    public static <T> T createProxy(Class<T> outerClass, InvocationHandler handler) {
        if ( handler == null ) {
            return null;
        }

        Class<?>[] classes = new Class<?>[] {outerClass};

        Object instance = Proxy.newProxyInstance(CameraHelpers.class.getClassLoader(), classes, handler);

        return outerClass.cast(instance);
    }

    /**
     * Throws a {@link NullPointerException} if any of the first elements of the array is null.
     *
     * @param arrayLength the number of elements to check
     * @param array the array to check
     */
    public static void checkNotNullElements(int arrayLength, Object[] array) {
        // Only indices below arrayLength are checked; an arrayLength larger than the array throws
        // ArrayIndexOutOfBoundsException, and the message names the first null index found.
        for ( int n = 0; n < arrayLength; n += 1 ) {

            if ( array[n] == null ) {
                throw new NullPointerException("at index " + n);
            }
        }
    }

    /**
     * Returns the index of the given column name in the cursor. If the name is not found as is,
     * it is looked up again wrapped in backticks.
     *
     * @param cursor The cursor to look up the columnName in
     * @param columnName The name of the column to return the index of
     * @return The index of the column; throws if neither form of the name exists.
     */
    public static int getColumnIndexSafe(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) return columnIndex;

        return cursor.getColumnIndexOrThrow("`" + columnName + '`');
    }

    /**
     * Looks the key up in the structure table first and falls back to the android-util table only
     * when that result is empty, returning the fallback even if it is empty too.
     */
    public static String resolveLocalizedName(String key) {
        String localeName = Translations.translate(key, "structure");

        if (localeName.length() == 0) {
            localeName = Translations.translate(key, "android-util");
        }

        return localeName;
    }

    public static ColorResource getComplexColor(TypedArray typedArray, XmlPullParser parser, Resources.Theme theme, String attrName, int index) {
        // An absent attribute and a failed inflation both end in the ColorResource with color 0 at
        // the bottom.
        if (hasAndroidAttribute(parser, attrName)) {
            TypedValue typedValue = new TypedValue();
            typedArray.getValue(index, typedValue);
            // A value whose type lies in the color-int range becomes a ColorResource of that color
            // directly; any other value is treated as a resource id and inflated with the theme.
            if (typedValue.type < TypedValue.TYPE_FIRST_COLOR_INT || typedValue.type > TypedValue.TYPE_LAST_COLOR_INT) {
                Resources typedArrayResources = typedArray.getResources();
                int resid = typedArray.getResourceId(index, 0);

                ColorResource complexColor = null;
                try {
                    complexColor = ColorResource.inflate(typedArrayResources, resid, theme);
                } catch (Exception e) {
                    // Inflation errors are logged and not rethrown, so a bad resource falls
                    // through to the color 0 default.
                    Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                }
                if (complexColor != null) {
                    return complexColor;
                }
            } else {
                return new ColorResource(null, null, typedValue.data);
            }
        }
        return new ColorResource(null, null, 0);
    }

    public static String getOptionalString(TypedArray typedArray, XmlResourceParser parser, String attrName, int index) {
        // Returns null when the parser has no such attribute in the android namespace, even if the
        // typed array holds a value at index.
        return hasAndroidAttribute(parser, attrName) ? typedArray.getString(index) : null;
    }

    public static boolean hasAndroidAttribute(XmlPullParser parser, String attrName) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
    }

    public static List<?> singletonListOf(Object obj) {
        List<?> singletonList = Collections.singletonList(obj);

        CommonUtil.checkValueNotNull(singletonList, "singletonList(...)");

        return singletonList;
    }

    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] attrs) {
        TypedArray obtainAttributes;
        // Without a theme, attributes resolve against the resources alone; with one, they are
        // styled by the theme with no default style attribute or resource.
        if (theme == null) {
            obtainAttributes = resources.obtainAttributes(attributeSet, attrs);
        } else {
            obtainAttributes = theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
        }
        return obtainAttributes;
    }

    public abstract InputFilter[] applyFilters(InputFilter[] filters);

    public abstract void setActive(boolean enabled);

    public abstract void setPressed(boolean enabled);
}
