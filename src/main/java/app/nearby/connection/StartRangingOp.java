/*
 * Remote operation that turns the stored ud.b_2 settings into a nested u3_2 request. It sends the
 * request through the service's O8 method with a UwbResultCallback for the stored client and
 * source.
 */
package app.nearby.connection;

import android.os.RemoteException;

/**
 * Remote call building a request from the stored settings and sending it, with a result
 * callback, to the nearby service.
 */
public final class StartRangingOp implements ac.m_2 {
    public final UwbClient listener;
    public final ud.b_2 settings;

    public StartRangingOp(UwbClient client, ud.b_2 data) {
        this.listener = client;
        this.settings = data;
    }

    @Override
    public final void accept(Object o, Object o2) throws RemoteException {
        com.google.android.gms.common.internal.b_2 client = (com.google.android.gms.internal.nearby.o5_2) o;

        zd.l_2 source = (zd.l_2) o2;

        com.google.android.gms.internal.nearby.f4_2 service = (com.google.android.gms.internal.nearby.f4_2) client.L();

        com.google.android.gms.internal.nearby.u3_2 request = new com.google.android.gms.internal.nearby.u3_2();
        com.google.android.gms.internal.nearby.u4_2 paramsBuilder = new com.google.android.gms.internal.nearby.u4_2();
        // The builders nest from the inside out. k5_2 takes settings.a().a(), its built result
        // goes into u4_2 along with settings.b() and settings.c(), and u4_2's built params go into
        // the request.
        com.google.android.gms.internal.nearby.k5_2 nestedBuilder = new com.google.android.gms.internal.nearby.k5_2();
        nestedBuilder.a(this.settings.a().a());
        paramsBuilder.a(nestedBuilder.b());
        paramsBuilder.b(this.settings.b());
        paramsBuilder.c(this.settings.c());
        request.a(paramsBuilder.d());
        // The callback is attached after the params and before the request is built and sent.
        UwbResultCallback callback = new UwbResultCallback(listener, source);
        request.b(callback);
        service.O8(request.c());
    }
}
