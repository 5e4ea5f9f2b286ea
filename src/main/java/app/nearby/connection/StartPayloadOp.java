/*
 * Remote operation that builds a y3_2 request holding only a PayloadStartCallback for the stored
 * UwbClient and the zd.l_2 source, then sends the request through Q8.
 */
package app.nearby.connection;

import android.os.RemoteException;

/**
 * Remote call sending a request with a result callback to the nearby service.
 */
public final class StartPayloadOp implements ac.m_2 {

    public final UwbClient listener;

    public StartPayloadOp(UwbClient client) {
        this.listener = client;
    }

    @Override
    public final void accept(Object o, Object o2) throws RemoteException {
        com.google.android.gms.common.internal.b_2 client = (com.google.android.gms.internal.nearby.o5_2) o;

        zd.l_2 source = (zd.l_2) o2;

        // As in the other UWB operations, the first argument is a client whose L method supplies
        // the f4_2 service.
        com.google.android.gms.internal.nearby.f4_2 service = (com.google.android.gms.internal.nearby.f4_2) client.L();

        com.google.android.gms.internal.nearby.y3_2 request = new com.google.android.gms.internal.nearby.y3_2();
        request.a(new PayloadStartCallback(listener, source));
        service.Q8(request.b());
    }
}
