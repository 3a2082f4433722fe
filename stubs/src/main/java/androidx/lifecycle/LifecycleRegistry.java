// Stand-in for androidx.lifecycle's LifecycleRegistry: the real one comes in an AAR and takes types that the callers here do not pass.
package androidx.lifecycle;

import java.util.ArrayList;

import unnamed.ObservableLifecycle;

public class LifecycleRegistry implements ObservableLifecycle {

    /** The current state. */
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;

    final ArrayList<Runnable> observers = new ArrayList<>();

    @Override
    public void addObserver(Runnable observer) {
        // Only stores it; the androidx addObserver at once brings the observer up to the current
        // state.
        observers.add(observer);
    }

    /** Moves to the state and runs each observer; an observer may remove itself. */
    public void moveTo(Lifecycle.State state) {
        this.state = state;
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }
}
