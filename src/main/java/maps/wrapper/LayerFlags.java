/*
 * Reports whether the traffic and buildings layers are enabled by asking a LayerFlagsDelegate on
 * every call; nothing is cached, and a RemoteException surfaces as RuntimeRemoteException.
 */
package maps.wrapper;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import common.Preconditions;

import internal.LayerFlagsDelegate;

/**
 * Wraps a {@link LayerFlagsDelegate}; remote failures are rethrown as
 * {@link RuntimeRemoteException}.
 */
public final class LayerFlags {
    private final LayerFlagsDelegate delegate;

    public LayerFlags(LayerFlagsDelegate m) {
        // The argument goes through Preconditions.requireNonNull before being stored in the final
        // field.
        this.delegate = Preconditions.requireNonNull(m);
    }

    public boolean isTrafficEnabled() {
        try {
            return this.delegate.isTrafficEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public boolean isBuildingsEnabled() {
        try {
            return this.delegate.isBuildingsEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
