package app.pool;

import java.util.Queue;

import filter.FilterStateCopier;

/**
 * An object pool implementation that uses an {@link Queue} to store objects and creates new objects
 * as required when none are available.
 */
class QueueObjectPool implements ObjectPool {
    private final ObjectFactory factory;
    private final Queue<FilterStateCopier> queue;

    /**
     * Creates a pool backed by the given queue.
     *
     * @param objectFactory The {@link ObjectFactory} used to create new {@link FilterStateCopier}s.
     * @param queue The queue that holds the pooled objects.
     */
    QueueObjectPool(final ObjectFactory objectFactory, final Queue<FilterStateCopier> queue) {
        this.factory = objectFactory;
        this.queue = queue;
    }

    @Override
    public FilterStateCopier acquire() {
        // If the queue is empty a new FilterStateCopier is created using the factory.
        // Otherwise, the object is re-used from the pool.
        final FilterStateCopier object = queue.poll();
        // The pool never blocks or refuses; it creates a new object whenever the queue has none
        // ready.
        return object != null ? object : factory.create();
    }

    @Override
    public void release(final FilterStateCopier object) {
        // Any object is accepted, including one never acquired from this pool, so the pool can
        // grow without limit.
        queue.offer(object);
    }

    @Override
    public <T> T withObject(final PoolTask<T> task) {
        final FilterStateCopier object = acquire();
        // The object goes back to the pool even if the task throws. The task must not keep a
        // reference to it after returning.
        try {
            return task.run(object);
        } finally {
            release(object);
        }
    }

    /**
     * Removes all objects from this pool.
     */
    public void clear() {
        queue.clear();
    }

    /**
     * Gets the number of objects available in the pool.
     *
     * @return The number of objects in the pool.
     */
    public int size() {
        return queue.size();
    }
}
