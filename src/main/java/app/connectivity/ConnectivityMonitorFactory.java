/*
 * Declares a single factory call that turns a context and a connectivity listener into a
 * ConnectivityMonitor.
 */
package app.connectivity;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ConnectivityMonitorFactory {
    @NonNull
    ConnectivityMonitor build(
            @NonNull Context context, @NonNull ConnectivityMonitor.ConnectivityListener listener);
}
