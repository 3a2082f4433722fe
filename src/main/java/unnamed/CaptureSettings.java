/*
 * Mutable description of one capture request: target surfaces, template type, an option bundle, a
 * tag, an optional result holder and stabilization choices. The three ConfigOptions here are keyed
 * by strings rather than CaptureRequest keys, so CameraOptionsBuilder does not copy them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What one capture request is built from: surfaces, template, options and tag.
 */
public final class CaptureSettings {

    /** A Range of frame rates. */
    public static final ConfigOption OPTION_FPS_RANGE = new ConfigOption("fpsRange");
    /** An Integer. */
    public static final ConfigOption OPTION_JPEG_ORIENTATION = new ConfigOption("jpegOrientation");
    /** An Integer. */
    public static final ConfigOption OPTION_JPEG_QUALITY = new ConfigOption("jpegQuality");

    /**
     * The list object is fixed; callers add the surfaces.
     */
    public final List<PendingSurface> surfaces = new ArrayList<>();
    public final OptionBundle options = new OptionBundle();
    public CaptureResultHolder resultHolder;
    public int templateType;
    public Object tag;

    /** 0 unset, 1 off, 2 on. */
    public int previewStabilization, videoStabilization;

    public int getPreviewStabilization() {
        return previewStabilization;
    }

    public int getVideoStabilization() {
        return videoStabilization;
    }
}
