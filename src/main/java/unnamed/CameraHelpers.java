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
     * Reads an int presence flag before the object. Zero means null and nothing more is read; any
     * other value makes the creator read the object that follows. The writer must use the same
     * order.
     */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        } else {
            return null;
        }
    }
    
    /**
     * Copies every option of the bundle into the builder, using the option's token as the capture
     * request key. A key the builder rejects with IllegalArgumentException is logged and skipped,
     * so one unsupported key does not stop the rest.
     */
    public static void applyConfigToBuilder(CaptureRequest.Builder builder, OptionBundle config) {
        CameraOptions build = CameraOptionsBuilder.from(config).build();
        Set<ConfigOption> keys = build.getConfig().listOptions();
        for (ConfigOption option : keys) {
            CaptureRequest.Key key = (CaptureRequest.Key) option.token;
            try {
                builder.set(key, build.getConfig().retrieveOption(option));
            } catch (IllegalArgumentException unused) {
                CameraLog.error("Camera2CaptureRequestBuilder", "CaptureRequest.Key is not supported: " + key);
            }
        }
    }
    

    /**
     * Only two cases override CONTROL_CAPTURE_INTENT. TEMPLATE_RECORD (3) with
     * previewIntentForRecord set gets PREVIEW (1). TEMPLATE_VIDEO_SNAPSHOT (4) with
     * stillIntentForSnapshot set gets STILL_CAPTURE (2). Every other case leaves the builder
     * untouched.
     */
    public static void applyCaptureIntent(CaptureRequest.Builder builder, int templateType, CaptureIntentFlags captureOptions) {
        Map<CaptureRequest.Key<?>, Object> modifiedKeys = null;
        if (templateType != 3 || !captureOptions.previewIntentForRecord) {
            if (templateType == 4) {
                if (captureOptions.stillIntentForSnapshot) {
                    HashMap<CaptureRequest.Key<?>, Object> map = new HashMap<>();
                    map.put(CaptureRequest.CONTROL_CAPTURE_INTENT, 2);
                    modifiedKeys = Collections.unmodifiableMap(map);
                } else {
                    modifiedKeys = Collections.emptyMap();
                }
            } else {
                modifiedKeys = Collections.emptyMap();
            }
        } else {
            HashMap<CaptureRequest.Key<?>, Object> map2 = new HashMap<>();
            map2.put(CaptureRequest.CONTROL_CAPTURE_INTENT, 1);
            modifiedKeys = Collections.unmodifiableMap(map2);
        }

        // An empty map leaves the builder as the template created it.
        for (Map.Entry<CaptureRequest.Key<?>, Object> next : modifiedKeys.entrySet()) {
            builder.set((CaptureRequest.Key) next.getKey(), next.getValue());
        }
    }

    /**
     * Attaches the saved state handle controller tagged on the view model, if any, to the lifecycle and registry.
     */
    public static final void attachLifecycleRegistry(TaggedViewModel viewModel, StateRegistry registry, ObservableLifecycle lifecycle) {
        final SavedStateHandleController restoreHandleController;
        CommonUtil.checkParameterNotNull(registry, "registry");
        CommonUtil.checkParameterNotNull(lifecycle, "lifecycle");

        HashMap hashMap = viewModel.tags;

        if (hashMap == null) {
            restoreHandleController = null;
        } else {
            // The tags map is read under its own lock.
            synchronized (hashMap) {
                restoreHandleController = (SavedStateHandleController) viewModel.tags.get("androidx.lifecycle.savedstate.vm.tag");
            }
        }

        if (restoreHandleController != null) {
            if (!restoreHandleController.isAttached) {
                restoreHandleController.attachToLifecycle(lifecycle, registry);

                final LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) lifecycle;

                Lifecycle.State state = lifecycleRegistry.state;

                // In INITIALIZED state, or at least STARTED, recreation is scheduled at once
                // and no observer is added.
                if (state == Lifecycle.State.INITIALIZED || state.isAtLeast(Lifecycle.State.STARTED)) {
                    registry.scheduleRecreation();
                    return;
                }

                // Otherwise an observer is added to the lifecycle.
                lifecycle.addObserver(new LegacySavedStateHandleController$tryToAddRecreator$1(lifecycle, registry));
            }
        }
    }

    /**
     * Returns null when there is no camera device or the config has no surfaces. Every surface of
     * the config must already be in configuredSurfaceMap, or IllegalArgumentException is thrown
     * before any request is created.
     */
    public static CaptureRequest buildCaptureRequest(CaptureSettings captureConfig, CameraDevice cameraDevice, HashMap<PendingSurface, Surface> configuredSurfaceMap, boolean useRepeatingSurface, CaptureIntentFlags captureOptions) throws CameraAccessException {
        if (cameraDevice == null) {
            return null;
        }
        CaptureRequest.Builder builder;
        List<PendingSurface> surfaces = Collections.unmodifiableList(captureConfig.surfaces);
        ArrayList<Surface> surfaceList = new ArrayList<>();
        for (PendingSurface next : surfaces) {
            Surface surface = configuredSurfaceMap.get(next);
            if (surface != null) {
                surfaceList.add(surface);
            } else {
                throw new IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap");
            }
        }
        if (surfaceList.isEmpty()) {
            return null;
        }
        // On API 23 and later, template 5 with a TotalCaptureResult in the holder builds a
        // reprocess request from that result. Otherwise a regular template is used.
        if (Build.VERSION.SDK_INT >= 23) {
            CaptureResultHolder sessionConfig = captureConfig.resultHolder;
            int capturePreference = captureConfig.templateType;
            if (capturePreference != 5 || sessionConfig == null || !(sessionConfig.getCaptureResult() instanceof TotalCaptureResult)) {
                CameraLog.debug("Camera2CaptureRequestBuilder");
                capturePreference = captureConfig.templateType;
                if (capturePreference == 5) {
                    // TEMPLATE_ZERO_SHUTTER_LAG (5) is not passed through. Repeating requests use
                    // TEMPLATE_PREVIEW (1) and others use TEMPLATE_STILL_CAPTURE (2). For example,
                    // template 5 with useRepeatingSurface true calls createCaptureRequest(1).
                    builder = cameraDevice.createCaptureRequest(useRepeatingSurface ? 1 : 2);
                } else {
                    builder = cameraDevice.createCaptureRequest(capturePreference);
                }
            } else {
                CameraLog.debug("Camera2CaptureRequestBuilder");
                builder = ReprocessRequests.create(cameraDevice, (TotalCaptureResult) sessionConfig.getCaptureResult());
            }
        } else {
            CameraLog.debug("Camera2CaptureRequestBuilder");
            int capturePreference2 = captureConfig.templateType;
            if (capturePreference2 == 5) {
                builder = cameraDevice.createCaptureRequest(useRepeatingSurface ? 1 : 2);
            } else {
                builder = cameraDevice.createCaptureRequest(capturePreference2);
            }
        }

        // The capture intent, FPS range, stabilization and JPEG keys are set first.
        // applyConfigToBuilder runs after them, so if the bundle carries one of the same keys, its
        // value is written last.
        applyCaptureIntent(builder, captureConfig.templateType, captureOptions);
        OptionBundle configuration = captureConfig.options;

        ConfigOption option = CaptureSettings.OPTION_FPS_RANGE;
        // A missing option makes retrieveOption throw IllegalArgumentException, which leaves the
        // UNSPECIFIED default. Only a range different from UNSPECIFIED is set on
        // CONTROL_AE_TARGET_FPS_RANGE.
        Object defaultValue = FrameRates.UNSPECIFIED;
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
        // If either stabilization value is 1, the mode is forced OFF (0). Otherwise preview 2
        // gives mode 2 and video 2 gives ON (1). Preview wins when both are 2, and with neither
        // the key stays unset.
        if (!(captureConfig.getPreviewStabilization() == 1 || captureConfig.getVideoStabilization() == 1)) {
            if (captureConfig.getPreviewStabilization() == 2) {
                builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 2);
            } else if (captureConfig.getVideoStabilization() == 2) {
                builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 1);
            }
        } else {
            builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 0);
        }

        ConfigOption orientationOption = CaptureSettings.OPTION_JPEG_ORIENTATION;
        // JPEG keys are set only when the option is present, so retrieveOption is never called for
        // an absent key.
        if (configuration.options.containsKey(orientationOption)) {
            builder.set(CaptureRequest.JPEG_ORIENTATION, (Integer) configuration.retrieveOption(orientationOption));
        }

        ConfigOption qualityOption = CaptureSettings.OPTION_JPEG_QUALITY;
        if (configuration.options.containsKey(qualityOption)) {
            // JPEG_QUALITY takes a byte, and the cast keeps only the low 8 bits. Qualities 1 to
            // 100 fit unchanged.
            builder.set(CaptureRequest.JPEG_QUALITY, (byte) ((Integer) configuration.retrieveOption(qualityOption)).intValue());
        }

        applyConfigToBuilder(builder, configuration);

        // Targets are added only after every key has been set.
        for (Surface addTarget : surfaceList) {
            builder.addTarget(addTarget);
        }

        // The tag is carried by the built request and its results.
        builder.setTag(captureConfig.tag);

        return builder.build();
    }
    

    /**
     * Adds no targets and applies no JPEG, FPS or stabilization keys. The template is passed as
     * is, including 5. Returns null when there is no camera device.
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
     * Returns null for a null handler. The proxy is defined in this class's loader, so outerClass
     * must be an interface visible to it, or Proxy.newProxyInstance throws
     * IllegalArgumentException.
     */
    public static <T> T createProxy(Class<T> outerClass, InvocationHandler handler) {
        if ( handler == null ) {
            return null;
        }

        Class<?>[] classes = new Class<?>[] {outerClass};

        Class<?> classLoader = CameraHelpers.class;

        Object instance = Proxy.newProxyInstance(classLoader.getClassLoader(), classes, handler);

        return outerClass.cast(instance);
    }

    /**
     * Throws a {@link NullPointerException} if any of the first elements of the array is null.
     *
     * @param arrayLength the number of elements to check
     * @param array the array to check
     */
    public static void checkNotNullElements(int arrayLength, Object[] array) {
        // Elements at arrayLength and beyond are not checked. An arrayLength larger than the array
        // throws ArrayIndexOutOfBoundsException.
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
        // getColumnIndex returns -1 for an unknown name, so only a real index returns here.
        if (columnIndex >= 0) return columnIndex;

        // For example, "id" is retried as "`id`". IllegalArgumentException is thrown if that is
        // also absent.
        return cursor.getColumnIndexOrThrow("`" + columnName + '`');
    }

    public static String resolveLocalizedName(String string) {
        // An empty result from the "structure" bundle falls back to the "android-util" bundle.
        String localeName = Translations.translate(string, "structure");

        if (localeName.length() == 0) {
            int count = Translations.bundleCount;
            localeName = Translations.translate(string, "android-util");
        }

        return localeName;
    }

    /**
     * With no such android-namespace attribute, the result is a plain color 0. Types 28 to 31 are
     * TypedValue's color-int range, so the literal color is used directly. Anything else is
     * inflated as a resource, and a failed inflation is logged and also yields color 0.
     */
    public static ColorResource getComplexColor(TypedArray typedArray, XmlPullParser parser, Resources.Theme theme, String attrName, int index) {
        if (hasAndroidAttribute(parser, attrName)) {
            String str = "ComplexColorCompat";
            TypedValue typedValue2 = new TypedValue();
            typedArray.getValue(index, typedValue2);
            int typedValue2Type = typedValue2.type;
            if (typedValue2Type < 28 || typedValue2Type > 31) {
                Resources typedArrayResources = typedArray.getResources();
                int resid = typedArray.getResourceId(index, 0);

                ColorResource complexColor2 = null;
                try {
                    complexColor2 = ColorResource.inflate(typedArrayResources, resid, theme);
                } catch (Exception e2) {
                    Log.e(str, "Failed to inflate ComplexColor.", e2);
                }
                if (complexColor2 != null) {
                    return complexColor2;
                }
            } else {
                return new ColorResource(null, null, typedValue2.data);
            }
        }
        return new ColorResource(null, null, 0);
    }

    public static String getOptionalString(TypedArray typedArray, XmlResourceParser parser, String attrName, int index) {
        // Returns null when the attribute is absent from the android namespace.
        return hasAndroidAttribute(parser, attrName) ? typedArray.getString(index) : null;
    }

    public static boolean hasAndroidAttribute(XmlPullParser xmlPullParser, String str) {
        // Only the attribute's presence counts; an empty value still returns true.
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", str) != null;
    }

    public static List<?> singletonListOf(Object obj) {
        // obj may be null; the list then holds one null element.
        List<?> singletonList = Collections.singletonList(obj);

        CommonUtil.checkValueNotNull(singletonList, "singletonList(...)");

        return singletonList;
    }

    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] attrs) {
        TypedArray obtainAttributes;
        // Without a theme, attributes come from the resources unstyled. With one, they are
        // resolved with no default style attribute or resource.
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
