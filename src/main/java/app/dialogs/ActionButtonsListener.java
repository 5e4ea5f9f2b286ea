/*
 * Generic callback with a single method that receives one value of type T.
 */
package app.dialogs;

public interface ActionButtonsListener<T> {
    void accept(T value);
}
