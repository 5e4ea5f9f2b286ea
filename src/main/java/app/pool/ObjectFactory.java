package app.pool;

import filter.FilterStateCopier;

/**
 * Factory for creating a new {@link FilterStateCopier}.
 */
public interface ObjectFactory {
    /**
     * Create a {@link FilterStateCopier}.
     *
     * @return A new {@link FilterStateCopier}.
     */
    FilterStateCopier create();
}
