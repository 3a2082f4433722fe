/*
 * Holds a flag that scheduleRecreation sets and this class never clears.
 */
package unnamed;

/**
 * Saved state registry; remembers whether a recreation is scheduled.
 */
public class StateRegistry {

    public boolean recreationScheduled;

    public void scheduleRecreation() {
        recreationScheduled = true;
    }
}
