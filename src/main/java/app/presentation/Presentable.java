package app.presentation;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for wrappers that provide a {@link Presenter}
 */
public interface Presentable {
    /**
     * @return the presenter
     */
    @NotNull Presenter obtainPresenter();
}
