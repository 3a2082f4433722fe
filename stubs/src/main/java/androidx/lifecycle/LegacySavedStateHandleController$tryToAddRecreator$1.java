// Stand-in for androidx.lifecycle's recreator observer of LegacySavedStateHandleController: no registry here serves it.
package androidx.lifecycle;

import unnamed.ObservableLifecycle;
import unnamed.StateRegistry;

/**
 * Once the lifecycle is at least STARTED, removes itself and schedules the recreation.
 */
public final class LegacySavedStateHandleController$tryToAddRecreator$1 implements Runnable {

    final a lifecycle;
    final StateRegistry registry;

    public LegacySavedStateHandleController$tryToAddRecreator$1(ObservableLifecycle lifecycle, StateRegistry registry) {
        this.lifecycle = (a) lifecycle;
        this.registry = registry;
    }

    @Override
    public void run() {
        if (lifecycle.c.a()) {
            lifecycle.observers.remove(this);
            registry.scheduleRecreation();
        }
    }
}
