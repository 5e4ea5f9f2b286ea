package app.nearby.connection;

import android.os.RemoteException;

/**
 * Remote call that invokes the service and then completes the result with {@code true}.
 */
public final class StopEndpointsOp implements ac.m_2 {

    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final StopEndpointsOp INSTANCE = new StopEndpointsOp();

    private StopEndpointsOp() {
    }

    @Override
    public final void accept(Object o, Object o2) throws RemoteException {
        com.google.android.gms.internal.nearby.r0_2 service = (com.google.android.gms.internal.nearby.r0_2) o;
        zd.l_2 source = (zd.l_2) o2;
        // The value is read but not used.
        int state = NearbyConnectionsClient.stateValue;

        service.y0();

        // Completed only after y0 returns; a RemoteException from y0 leaves source uncompleted
        // here.
        source.c(Boolean.TRUE);
    }
}
