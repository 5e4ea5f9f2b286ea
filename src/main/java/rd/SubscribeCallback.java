/*
 * Callback base whose single onExpired hook does nothing unless overridden.
 */
package rd;

public abstract class SubscribeCallback {

    public void onExpired() {
    }
}
