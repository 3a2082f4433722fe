/*
 * Supplies the capture result that a reprocess request is built from, typed as Object.
 */
package unnamed;

/**
 * Holds the capture result a reprocess request is built from.
 */
public interface CaptureResultHolder {

    Object getCaptureResult();
}
