/*
 * Single-method callback signalling that some initialisation has completed.
 */
package unnamed;

public interface InitCallback {

    void onInitialized();
}
