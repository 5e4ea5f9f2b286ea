package app.presentation;

/**
 * Interface for an object that can be cancelled
 */
public interface Cancellable {
    /** Cancels the operation */
    void cancel();
}
