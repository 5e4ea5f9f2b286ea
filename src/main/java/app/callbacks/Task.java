package app.callbacks;

import app.annotation.TitleChanger;

/**
 * Callback with a single {@code run} method.
 */
public interface Task {
    /**
     * The only abstract method, so a lambda or method reference can implement this interface.
     */
    @TitleChanger
    void run();
}
