package app.pool;

import filter.FilterStateCopier;

/**
 * Performs a task using an {@link FilterStateCopier}.
 *
 * @param <T> The type of data returned by this task.
 */
public interface PoolTask<T> {
    /**
     * Perform the task using the data from the {@link FilterStateCopier}.
     *
     * @param object The {@link FilterStateCopier} used to perform the task.
     * @return The data that was returned by the task.
     */
    public T run(FilterStateCopier object);
}
