/*
 * Remote operation that, given the connections service and a completion source, calls the
 * service's J0 method with the stored endpoint name, service id, listener holder and options. The
 * result comes back through a ConnectionCallbackAdapter built from the client and that source.
 */
package app.nearby.connection;

import android.os.RemoteException;

import com.google.android.gms.nearby.connection.ConnectionOptions;

/**
 * Remote call passing the stored arguments, listener and options, with a result callback, to the
 * connections service.
 */
public final class ConnectRequestOp implements ac.m_2 {
    public final NearbyConnectionsClient client;
    public final String endpointName;
    public final String serviceId;
    public final com.google.android.gms.common.api.internal.f_2 listener;
    public final ConnectionOptions options;

    public ConnectRequestOp(NearbyConnectionsClient client, String endpointName, String serviceId, com.google.android.gms.common.api.internal.f_2 listener, ConnectionOptions options) {
        this.client = client;
        this.endpointName = endpointName;
        this.serviceId = serviceId;
        this.listener = listener;
        this.options = options;
    }

    /**
     * The first argument is cast to the service and the second to the zd.l_2 source that goes into
     * the adapter.
     */
    @Override
    public final void accept(Object o, Object o2) throws RemoteException {
        com.google.android.gms.internal.nearby.r0_2 service = (com.google.android.gms.internal.nearby.r0_2) o;
        zd.l_2 source = (zd.l_2) o2;

        service.J0(new ConnectionCallbackAdapter(this.client, source), this.endpointName, this.serviceId, this.listener, this.options);
    }
}
