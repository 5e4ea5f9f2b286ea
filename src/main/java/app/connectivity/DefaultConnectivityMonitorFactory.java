package app.connectivity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import w.o0_2;

/**
 * A factory class that produces a real connectivity monitor if the application has the {@code
 * android.permission.ACCESS_NETWORK_STATE} permission in its manifest and a dummy connectivity
 * monitor if it does not.
 */
public class DefaultConnectivityMonitorFactory implements ConnectivityMonitorFactory {
    private static final String TAG = "ConnectivityMonitor";
    private static final String NETWORK_STATE_PERMISSION = "android.permission.ACCESS_NETWORK_STATE";

    @o0_2
    @Override
    public ConnectivityMonitor build(
            @o0_2 Context context, @o0_2 ConnectivityMonitor.ConnectivityListener listener) {
        // The permission is checked once at build time; a later grant or revoke does not change
        // the returned monitor.
        boolean hasPermission = l1.d_2.a(context, NETWORK_STATE_PERMISSION)
                == PackageManager.PERMISSION_GRANTED;
        Log.isLoggable(TAG, Log.DEBUG);
        // Without the permission a no-op monitor is returned, so listener is never called.
        return hasPermission
                ? new DefaultConnectivityMonitor(context, listener)
                : new NoOpConnectivityMonitor();
    }
}
