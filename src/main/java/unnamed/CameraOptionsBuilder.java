/*
 * Filters a bundle down to the options whose token is a camera2 CaptureRequest.Key and returns
 * them as CameraOptions. Other options, such as the string-keyed ones in CaptureSettings, are left
 * out.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

import java.util.Map;

/**
 * Builds CameraOptions from the options of a bundle whose token is a CaptureRequest.Key.
 */
public final class CameraOptionsBuilder {

    final CameraOptions options = new CameraOptions();

    public static CameraOptionsBuilder from(OptionBundle config) {
        CameraOptionsBuilder builder = new CameraOptionsBuilder();
        // Entries keep their original ConfigOption keys and values; the source bundle is only
        // read.
        for (Map.Entry<ConfigOption, Object> entry : config.options.entrySet()) {
            if (entry.getKey().token instanceof CaptureRequest.Key) {
                builder.options.options.put(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    public CameraOptions build() {
        // Returns the builder's own instance, so calling build twice gives the same object.
        return options;
    }
}
