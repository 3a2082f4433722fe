/*
 * Holds an ExecutorService that callers submit their tasks to.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class TaskExecutor {

    public final ExecutorService service;

    public TaskExecutor(ExecutorService service) {
        this.service = service;
    }
}
