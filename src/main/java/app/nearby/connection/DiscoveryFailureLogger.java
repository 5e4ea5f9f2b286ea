package app.nearby.connection;

import android.util.Log;

/**
 * Failure listener that logs a failure to start discovery.
 */
public final class DiscoveryFailureLogger implements zd.f_2 {
    /**
     * Stateless, so one shared instance serves every task.
     */
    public static final DiscoveryFailureLogger INSTANCE = new DiscoveryFailureLogger();

    private DiscoveryFailureLogger() {
    }

    @Override
    public final void c(Exception exception) {
        // The failure is logged only, never rethrown.
        Log.w("NearbyConnections", "Failed to start discovery.", exception);
    }
}
