/*
 * Exposes one level produced by IndoorBuildingHandle.getLevels through an IndoorLevelDelegate.
 * Every method forwards to the delegate, apart from the equals shortcut for foreign arguments, and
 * rethrows RemoteException as RuntimeRemoteException. The handle holds no state beyond the
 * delegate, so name and short name are re-read on every call.
 */
package maps.wrapper;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import bottomCardData.NonNull;

import common.Preconditions;

import internal.IndoorLevelDelegate;

/**
 * Wraps an {@link IndoorLevelDelegate}; remote failures are rethrown as
 * {@link RuntimeRemoteException}.
 */
public final class IndoorLevelHandle {

    private final IndoorLevelDelegate delegate;

    public IndoorLevelHandle(IndoorLevelDelegate delegate) {
        this.delegate = Preconditions.requireNonNull(delegate);
    }

    public void activate() {
        try {
            // Activation is forwarded as is; this handle does not track which level is active, so
            // IndoorBuildingHandle.getActiveLevelIndex must be asked afterwards to see the result.
            delegate.activate();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @NonNull
    public String getName() {
        try {
            return delegate.getName();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @NonNull
    public String getShortName() {
        try {
            return delegate.getShortName();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /** Two handles are equal when their delegates report equality. */
    @Override
    public boolean equals(@bottomCardData.Nullable2 Object other) {
        // null and other types return false without a remote call.
        if (!(other instanceof IndoorLevelHandle)) {
            return false;
        }
        try {
            return delegate.isEqualTo(((IndoorLevelHandle) other).delegate);
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override
    public int hashCode() {
        try {
            return delegate.getHashCode();
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }
}
