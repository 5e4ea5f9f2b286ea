package app.pool;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import filter.FilterStateCopier;

/**
 * Defines the interface for a pool of {@link FilterStateCopier} objects.
 */
public interface ObjectPool {

    /**
     * Acquire an {@link FilterStateCopier} from the pool.
     *
     * @return An {@link FilterStateCopier} from the pool.
     */
    public FilterStateCopier acquire();

    /**
     * Release an {@link FilterStateCopier} to the pool.
     *
     * @param object The {@link FilterStateCopier} to release.
     */
    public void release(FilterStateCopier object);

    /**
     * Perform a task using an {@link FilterStateCopier} from the pool.
     * <p>
     * The {@link FilterStateCopier} is released to the pool once the {@link PoolTask}
     * completes.
     *
     * @param task The task to perform using an {@link FilterStateCopier} from the pool.
     * @return The data returned by the task.
     */
    public <T> T withObject(PoolTask<T> task);

    /**
     * A builder for constructing an object pool.
     */
    static class PoolBuilder {
        private final ObjectFactory factory;
        /**
         * Default backing queue is unbounded and thread-safe.
         */
        private Queue<FilterStateCopier> queue = new ConcurrentLinkedQueue<FilterStateCopier>();
        private boolean softReferences;

        /**
         * Create a new instance.
         *
         * @param factory The {@link ObjectFactory} responsible for creating new objects.
         * @throws IllegalArgumentException if factory is {@code null}.
         */
        public PoolBuilder(final ObjectFactory factory) {
            super();
            if (factory == null) {
                throw new IllegalArgumentException("factory must not be null");
            }
            this.factory = factory;
        }

        /**
         * Build the {@link ObjectPool} with the configured options.
         *
         * @return A new {@link ObjectPool} with the configured options.
         */
        public ObjectPool build() {
            // With soft references on, the configured queue is wrapped and ends up holding
            // SoftReference entries rather than the objects themselves.
            Queue<FilterStateCopier> queue = this.queue;
            if (softReferences) {
                queue = new SoftReferenceQueue(queue);
            }
            return new QueueObjectPool(factory, queue);
        }

        /**
         * Set a custom {@link Queue} implementation to use as the backing queue of the {@link ObjectPool}.
         *
         * @param queue The queue to use internally.
         * @return The builder.
         * @throws IllegalArgumentException if queue is {@code null}.
         */
        public PoolBuilder setQueue(final Queue<FilterStateCopier> queue) {
            // A null queue is rejected here, not later in build().
            if (queue == null) {
                throw new IllegalArgumentException("queue must not be null");
            }
            this.queue = queue;
            return this;
        }

        /**
         * Makes the built pool hold its objects through soft references, so the garbage
         * collector may reclaim them.
         *
         * @return The builder.
         */
        public PoolBuilder enableSoftReferences() {
            // Applied at build() time, so the call order relative to setQueue does not matter.
            softReferences = true;
            return this;
        }

        @Override
        public String toString() {
            // Lists only the queue's class and the soft-reference flag, not the queue's contents.
            return getClass().getName() + "[queue.class=" + String.valueOf(queue.getClass()) + ", softReferences=" + softReferences + "]";
        }
    }
}
