/*
 * Holds the arguments of one advertising request and, when run against the service, passes them in
 * a single u0 call with a listener tied to the completion source.
 * NearbyConnectionsClient.startAdvertisingWithData builds it from the X0 result and its options.
 */
package app.nearby.connection;

import android.os.RemoteException;

import com.google.android.gms.nearby.connection.AdvertisingOptions;

public final class AdvertiseOp implements remote.RemoteCall {
    public final NearbyConnectionsClient client;
    /**
     * Only the array reference is stored, so changes the caller makes to its contents before
     * accept runs are what gets sent.
     */
    public final byte[] payload;
    public final String endpointName;
    public final com.google.android.gms.common.api.internal.f_2 callback;
    public final AdvertisingOptions options;

    public AdvertiseOp(final NearbyConnectionsClient _client,
                       final byte[] _payload,
                       final String _endpointName,
                       final com.google.android.gms.common.api.internal.f_2 _callback,
                       final AdvertisingOptions _options) {
        this.client = _client;
        this.payload = _payload;
        this.endpointName = _endpointName;
        this.callback = _callback;
        this.options = _options;
    }

    @Override
    public final void accept(final Object iNearbyService, final Object completionSource) throws RemoteException {
        // A fresh adapter is made for each run, linking service events to this client and this
        // completion source; either cast throws ClassCastException on another type.
        final ConnectionCallbackAdapter listener =
                new ConnectionCallbackAdapter(this.client, (tasks.CompletionSource) completionSource);
        ((com.google.android.gms.internal.nearby.r0_2) iNearbyService).u0(listener, this.payload, this.endpointName, this.callback, this.options);
    }
}
