/*
 * Stateless singleton remote call that invokes the service's w0 and then completes the source with
 * Boolean.TRUE; startAdvertisingWithName supplies it as the g step of its advertising
 * registration.
 */
package app.nearby.connection;

import android.os.RemoteException;

public final class StopAllOp implements remote.RemoteCall {
    public static final StopAllOp INSTANCE = new StopAllOp();

    private StopAllOp() {
    }

    @Override
    public final void accept(final Object iNearbyService, final Object completionSource) throws RemoteException {
        // Reading the field makes sure NearbyConnectionsClient is initialized.
        int version = NearbyConnectionsClient.VERSION;
        ((com.google.android.gms.internal.nearby.r0_2) iNearbyService).w0();
        ((tasks.CompletionSource) completionSource).complete(Boolean.TRUE);
    }
}
