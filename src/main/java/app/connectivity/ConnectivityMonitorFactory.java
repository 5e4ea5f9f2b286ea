package app.connectivity;

import android.content.Context;

import w.o0_2;

/**
 * Builds a monitor for context that reports changes to listener.
 */
public interface ConnectivityMonitorFactory {
    @o0_2
    ConnectivityMonitor build(
            @o0_2 Context context, @o0_2 ConnectivityMonitor.ConnectivityListener listener);
}
