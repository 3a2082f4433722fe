/*
 * Runs an action for a FightView chosen by kind; only kind 10 does anything, and every other kind
 * does nothing.
 */
package unnamed;

/**
 * Posted by FightView 50 ms after the torch goes on (kind 10): turns it off again.
 */
public final class ViewTask implements Runnable {
    public final FightView view;
    public final int kind;

    public ViewTask(FightView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 10) {
            CommonUtil.flashController(view.getContext()).setTorch(false);
        }
    }
}
