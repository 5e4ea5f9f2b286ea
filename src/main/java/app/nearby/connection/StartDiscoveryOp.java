/*
 * Remote operation that builds a c4_2 request holding only a DiscoveryCallbackAdapter, made from
 * the stored UwbClient and the zd.l_2 source, and sends the request through S8.
 */
package app.nearby.connection;

import android.os.RemoteException;

/**
 * Remote call sending a request with a result callback to the nearby service.
 */
public final class StartDiscoveryOp implements ac.m_2 {

    public final UwbClient listener;

    public StartDiscoveryOp(UwbClient callback) {
        this.listener = callback;
    }

    @Override
    public final void accept(Object o, Object o2) throws RemoteException {

        com.google.android.gms.common.internal.b_2 client = (com.google.android.gms.internal.nearby.o5_2) o;

        zd.l_2 source = (zd.l_2) o2;

        // The service comes from the client's L method rather than directly from the first
        // argument.
        com.google.android.gms.internal.nearby.f4_2 service = (com.google.android.gms.internal.nearby.f4_2) client.L();

        com.google.android.gms.internal.nearby.c4_2 request = new com.google.android.gms.internal.nearby.c4_2();
        request.a(new DiscoveryCallbackAdapter(listener, source));

        service.S8(request.b());
    }
}
