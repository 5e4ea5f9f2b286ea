package app.connectivity;

/**
 * A no-op implementation of the ConnectivityMonitor interface for use as a fallback when we do not
 * have the required permissions.
 */
class NoOpConnectivityMonitor implements ConnectivityMonitor {

    /**
     * All callbacks are empty; no listener is kept or notified.
     */
    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }

}
