/*
 * Two booleans, both false by default, each turning on one capture-intent override.
 */
package unnamed;

/**
 * Which templates get their capture intent overridden; see CameraHelpers.applyCaptureIntent.
 */
public final class CaptureIntentFlags {

    public boolean previewIntentForRecord, stillIntentForSnapshot;
}
