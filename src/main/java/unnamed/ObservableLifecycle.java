/*
 * Lets callers register a Runnable to run on every lifecycle state change.
 */
package unnamed;

/**
 * A lifecycle that runs its observers on each state change.
 */
public interface ObservableLifecycle {

    void addObserver(Runnable observer);
}
