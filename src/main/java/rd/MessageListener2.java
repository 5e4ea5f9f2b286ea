/*
 * Listener base for message found, distance changed, lost and expired events; each hook is an
 * empty default, so subclasses override only what they need.
 */
package rd;

import com.google.android.gms.nearby.messages.Message;

import w.NonNull;

public abstract class MessageListener2 {

    public void onFound(@NonNull Message message, @NonNull Level level) {
    }

    public void onDistanceChanged(@NonNull Message message, @NonNull Distance distance) {
    }

    public void onLost(@NonNull Message message) {
    }

    public void onExpired(@NonNull Message message) {
    }
}
