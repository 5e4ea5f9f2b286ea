/*
 * Remote operation that wraps the stored int and a UwbResultCallback in a c5_2 request and sends
 * the request through the service's V8 method.
 */
package app.nearby.connection;

import android.os.RemoteException;

/**
 * Remote call sending the stored value and a result callback to the nearby service.
 */
public final class SetEndpointOp implements ac.m_2 {
    public final UwbClient listener;
    public final int value;

    public SetEndpointOp(UwbClient client, int value) {
        this.listener = client;
        this.value = value;
    }

    @Override
    public final void accept(Object o, Object o2) throws RemoteException {
        // The first argument is the client, whose L method yields the f4_2 service. The second is
        // the zd.l_2 source, which is handed to the callback together with the stored UwbClient.
        com.google.android.gms.common.internal.b_2 client = (com.google.android.gms.internal.nearby.o5_2) o;
        zd.l_2 source = (zd.l_2) o2;

        com.google.android.gms.internal.nearby.f4_2 service = (com.google.android.gms.internal.nearby.f4_2) client.L();

        com.google.android.gms.internal.nearby.c5_2 request = new com.google.android.gms.internal.nearby.c5_2();
        request.a(this.value);
        request.b(new UwbResultCallback(this.listener, source));
        service.V8(request.c());
    }
}
