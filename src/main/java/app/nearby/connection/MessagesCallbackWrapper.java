package app.nearby.connection;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

/**
 * Forwards the first received status to the listener holder; any later status is only logged.
 */
public final class MessagesCallbackWrapper extends td.m_2 {
    private final com.google.android.gms.common.api.internal.f_2 callback;
    // Guarded by the instance itself.
    private boolean statusReported = false;

    public MessagesCallbackWrapper(com.google.android.gms.common.api.internal.f_2 callback) {
        this.callback = callback;
    }

    @Override
    public final synchronized void h5(Status status) throws RemoteException {
        if (!statusReported) {
            callback.d(new StatusResultNotifier(this, status));
            // Set after d() returns; if d() throws, the next status is forwarded instead.
            statusReported = true;
            return;
        }

        String valueOf = String.valueOf(status);

        // The new Exception records the caller's stack trace.
        Log.wtf("NearbyMessagesCallbackWrapper", "Received multiple statuses: ".concat(valueOf), new Exception());
    }
}
