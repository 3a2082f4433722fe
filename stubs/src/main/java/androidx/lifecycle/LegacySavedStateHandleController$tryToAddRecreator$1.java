// Stand-in for androidx.lifecycle's recreator observer of LegacySavedStateHandleController: the real one comes in an AAR and takes types that the callers here do not pass.
package androidx.lifecycle;

import unnamed.ObservableLifecycle;
import unnamed.StateRegistry;

/**
 * Once the lifecycle is at least STARTED, removes itself and schedules the recreation.
 */
public final class LegacySavedStateHandleController$tryToAddRecreator$1 implements Runnable {

    final LifecycleRegistry lifecycle;
    final StateRegistry registry;

    public LegacySavedStateHandleController$tryToAddRecreator$1(ObservableLifecycle lifecycle, StateRegistry registry) {
        this.lifecycle = (LifecycleRegistry) lifecycle;
        this.registry = registry;
    }

    @Override
    public void run() {
        // Checks the current state on any run; the androidx observer reacts only to an ON_START
        // event.
        if (lifecycle.state.isAtLeast(Lifecycle.State.STARTED)) {
            lifecycle.observers.remove(this);
            registry.scheduleRecreation();
        }
    }
}
