// Stand-in for androidx.lifecycle's Lifecycle states: no registry here serves it.
package androidx.lifecycle;

public interface Lifecycle {

    enum State {
        INITIALIZED, CREATED, STARTED;

        /** Whether this state is at least STARTED. */
        public boolean a() {
            return compareTo(STARTED) >= 0;
        }
    }
}
