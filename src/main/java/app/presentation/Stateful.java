package app.presentation;

import app.base.LifecycleProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for objects that have an associated {@link WindowState}
 * @see WindowState
 */
public interface Stateful extends LifecycleProvider
{
    /**
     * State of the window
     * @return the state
     */
    @NotNull WindowState getState();
}
