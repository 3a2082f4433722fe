// Stand-in for androidx.lifecycle's SavedStateHandleController: the real one comes in an AAR and takes types that the callers here do not pass.
package androidx.lifecycle;

import unnamed.ObservableLifecycle;
import unnamed.StateRegistry;

public final class SavedStateHandleController {

    /** Whether it is attached. */
    public boolean isAttached;

    /** Attaches it to the lifecycle and registry. */
    public void attachToLifecycle(ObservableLifecycle lifecycle, StateRegistry registry) {
        // Ignores both arguments; androidx throws when attached twice.
        isAttached = true;
    }
}
