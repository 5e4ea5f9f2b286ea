/*
 * Remote operation that calls the connections service's I0 method with the stored endpoint info
 * bytes, endpoint name and listener holder. A ConnectionCallbackAdapter built from the client and
 * the completion source carries the result back.
 */
package app.nearby.connection;

import android.os.RemoteException;

/**
 * Remote call passing the stored endpoint data and listener, with a result callback, to the
 * connections service.
 */
public final class ConnectionRequestOp implements ac.m_2 {
    public final NearbyConnectionsClient client;
    /**
     * Stored as passed in, because the constructor makes no copy of the array.
     */
    public final byte[] endpointInfo;
    public final String endpointName;
    public final com.google.android.gms.common.api.internal.f_2 listener;

    public ConnectionRequestOp(NearbyConnectionsClient client, byte[] endpointInfo, String endpointName, com.google.android.gms.common.api.internal.f_2 listener) {
        this.client = client;
        this.endpointInfo = endpointInfo;
        this.endpointName = endpointName;
        this.listener = listener;
    }

    @Override
    public final void accept(Object o, Object o2) throws RemoteException {
        com.google.android.gms.internal.nearby.r0_2 service = (com.google.android.gms.internal.nearby.r0_2) o;
        zd.l_2 source = (zd.l_2) o2;

        service.I0(new ConnectionCallbackAdapter(this.client, source), this.endpointInfo, this.endpointName, this.listener);
    }
}
