// Stand-in for androidx.lifecycle's LifecycleRegistry (obfuscated name a): no registry here serves it.
package androidx.lifecycle;

import java.util.ArrayList;

import unnamed.ObservableLifecycle;

public class a implements ObservableLifecycle {

    /** The current state. */
    public Lifecycle.State c = Lifecycle.State.INITIALIZED;

    final ArrayList<Runnable> observers = new ArrayList<>();

    @Override
    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    /** Moves to the state and runs each observer; an observer may remove itself. */
    public void moveTo(Lifecycle.State state) {
        c = state;
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }
}
