package app.presentation;

import android.view.View;
import android.view.Window;

import org.jetbrains.annotations.NotNull;

/**
 * Applies styling to a window.
 */
interface WindowStyler
{
    /**
     * Apply style parameters to the window
     * @param window the window
     */
    void applyWindow(@NotNull Window window);
    /**
     * Applies the given window params to {@code window} and {@code windowLayout}
     * @param startWindowParams first window params
     * @param endWindowParams second window params
     * @param window window to be applied to
     * @param windowLayout view the params are applied to
     */
    void updateLayout
    (
        @NotNull WindowParams startWindowParams,
        @NotNull WindowParams endWindowParams,
        @NotNull Window window,
        @NotNull View windowLayout,
        boolean virtualKeyboardShowing,
        boolean immediate
    );
}
