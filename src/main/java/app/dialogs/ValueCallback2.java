package app.dialogs;

/**
 * Single-method callback that receives one value of type T.
 */
public interface ValueCallback2<T> {
    void accept(T value);
}
