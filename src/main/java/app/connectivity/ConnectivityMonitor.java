package app.connectivity;

/**
 * Monitor driven by lifecycle callbacks, reporting connectivity as a boolean.
 */
public interface ConnectivityMonitor extends Lifecycle {

    /**
     * Listener for network connectivity changes.
     */
    interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected);
    }
}
