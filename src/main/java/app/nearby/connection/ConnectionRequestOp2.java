/*
 * Carries an endpoint id and the X0 result for acceptConnectionWithCallback and, when run, passes
 * them to the service's D0 method with an adapter that reports to the given completion source.
 */
package app.nearby.connection;

import android.os.RemoteException;

public final class ConnectionRequestOp2 implements remote.RemoteCall {
    public final NearbyConnectionsClient client;
    public final String endpointId;
    public final com.google.android.gms.common.api.internal.f_2 callback;

    public ConnectionRequestOp2(final NearbyConnectionsClient _client,
                                final String _endpointId,
                                final com.google.android.gms.common.api.internal.f_2 _callback) {
        this.client = _client;
        this.endpointId = _endpointId;
        this.callback = _callback;
    }

    @Override
    public final void accept(final Object iNearbyService, final Object taskResult) throws RemoteException {
        // The adapter is built per run from the client and the cast completion source; a service
        // or source of another type fails with ClassCastException.
        final ConnectionCallbackAdapter listener =
                new ConnectionCallbackAdapter(this.client, (tasks.CompletionSource) taskResult);
        ((com.google.android.gms.internal.nearby.r0_2) iNearbyService).D0(listener, this.endpointId, this.callback);
    }
}
