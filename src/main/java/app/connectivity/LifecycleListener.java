package app.connectivity;

import w.o0_2;

/**
 * Callbacks for a Lifecycle being added or removed.
 */
public interface LifecycleListener {
    void onLifecycleAdded(@o0_2 Lifecycle lifecycle);

    void onLifecycleRemoved(@o0_2 Lifecycle lifecycle);
}
