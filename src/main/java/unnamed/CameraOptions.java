/*
 * An OptionBundle that is its own config. CameraOptionsBuilder fills it with capture request keys
 * only.
 */
package unnamed;

/**
 * The capture request options of a bundle, made by CameraOptionsBuilder.
 */
public final class CameraOptions extends OptionBundle {

    public OptionBundle getConfig() {
        return this;
    }
}
