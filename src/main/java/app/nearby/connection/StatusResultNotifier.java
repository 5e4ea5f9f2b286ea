package app.nearby.connection;

import com.google.android.gms.common.api.Status;

/**
 * Delivers the stored status to the callbacks, choosing the callback method by the status.
 */
final class StatusResultNotifier extends ResultCallbackBase2 {
    final Status status;

    StatusResultNotifier(MessagesCallbackWrapper outer, Status status) {
        super();
        this.status = status;
    }

    @Override
    public final void a(Object o) {
        com.google.android.gms.common.api.internal.b_2.b_3 callbacks = (com.google.android.gms.common.api.internal.b_2.b_3) o;
        // Which callback runs depends only on status.P2().
        if (status.P2()) {
            callbacks.a(status);
        } else {
            callbacks.b(status);
        }
    }
}
