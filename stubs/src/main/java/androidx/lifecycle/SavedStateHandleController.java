// Stand-in for androidx.lifecycle's SavedStateHandleController: no registry here serves it.
package androidx.lifecycle;

import unnamed.ObservableLifecycle;
import unnamed.StateRegistry;

public final class SavedStateHandleController {

    /** Whether it is attached. */
    public boolean M;

    /** Attaches it to the lifecycle and registry. */
    public void a(ObservableLifecycle lifecycle, StateRegistry registry) {
        M = true;
    }
}
