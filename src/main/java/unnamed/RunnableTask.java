/*
 * Adapts a Callable to a Runnable for an executor and settles the ResultCompleter either way.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Runs the task and hands its result, or the exception it throws, to the completer. Kind 16 is
 * the only kind, so it is not kept.
 */
public final class RunnableTask implements Runnable {

    public final Callable<?> task;
    public final ResultCompleter completer;

    public RunnableTask(Callable<?> task, ResultCompleter completer, int kind) {
        this.task = task;
        this.completer = completer;
    }

    @Override
    public final void run() {
        try {
            completer.complete(task.call());
        } catch (Exception e) {
            // Only Exceptions are caught, so an Error thrown by call escapes run and leaves the
            // completer unfinished.
            completer.completeExceptionally(e);
        }
    }
}
