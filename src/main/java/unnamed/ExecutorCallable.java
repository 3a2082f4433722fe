/*
 * Calling it submits a RunnableTask built from the task and listener to the executor's service and
 * returns the submit result at once, so the task itself runs on that service rather than inside
 * call.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ExecutorCallable implements Callable<Object> {
    public final TaskExecutor executor;
    public final Callable<?> task;
    public final ResultCompleter listener;

    public ExecutorCallable(TaskExecutor executor, Callable<?> task, ResultCompleter listener) {
        this.executor = executor;
        this.task = task;
        this.listener = listener;
    }

    @Override
    public final Object call() {

        return executor.service.submit(
            new RunnableTask(task, listener, 16)
        );
    }
}
