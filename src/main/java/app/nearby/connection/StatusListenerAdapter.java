/*
 * Adapts a UwbStatusCallback to availability events: the constructor passes the callback to
 * client.X0 with its class name, and onAvailabilityChanged forwards both arguments unchanged to
 * onStateChanged.
 */
package app.nearby.connection;

import uwb.ranging.UwbStatusCallback;

final class StatusListenerAdapter extends UwbAvailabilityStub {
    static UwbStatusCallback getCallback(StatusListenerAdapter adapter) {
        return adapter.callback;
    }
    private final UwbStatusCallback callback;

    StatusListenerAdapter(UwbClient client, UwbStatusCallback uwbStatusCallback) {
        client.X0(uwbStatusCallback, UwbStatusCallback.class.getName());
        this.callback = uwbStatusCallback;
    }

    @Override
    public final void onAvailabilityChanged(boolean z, final int status) {
        callback.onStateChanged(z, status);
    }
}
