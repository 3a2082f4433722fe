package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * Completed with a task's result or exception.
 */
public final class ResultCompleter extends CompletableFuture<Object> {
}
