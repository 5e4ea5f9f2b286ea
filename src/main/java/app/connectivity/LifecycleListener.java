/*
 * Two callbacks that each receive a Lifecycle, one when it is added and one when it is removed.
 */
package app.connectivity;

import androidx.annotation.NonNull;

public interface LifecycleListener {
    void onLifecycleAdded(@NonNull Lifecycle lifecycle);

    void onLifecycleRemoved(@NonNull Lifecycle lifecycle);
}
