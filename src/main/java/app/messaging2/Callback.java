/*
 * Two-way listener that gets either an error string or two results of one type.
 */
package app.messaging2;

public interface Callback {
    void onError(String error);
    <T> void onResult(T credentials, T user);
}
