/*
 * Three callbacks, start, stop and destroy, that components bound to a lifecycle receive from
 * their owner.
 */
package app.connectivity;

public interface Lifecycle {
    void onStart();

    void onStop();

    void onDestroy();
}
