/*
 * Hooks that LifecycleHelper calls; BaseActivity implements all of them except buildLayout.
 */
package unnamed;

/**
 * A screen's own work, called by its LifecycleHelper.
 */
public interface LifecycleListener {
    void resume();

    void pause();

    void buildLayout();

    void destroy();
}
