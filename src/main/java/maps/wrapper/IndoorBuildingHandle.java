/*
 * Exposes one indoor building held behind an IndoorBuildingDelegate, forwarding each query to the
 * delegate and turning RemoteException into the unchecked RuntimeRemoteException. Level
 * information arrives as raw binders. getLevels turns each binder into an IndoorLevelDelegate and
 * wraps it in a new IndoorLevelHandle, so level handles are built fresh on every call rather than
 * cached.
 */
package maps.wrapper;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import bottomCardData.NonNull;

import common.Preconditions;

import internal.IndoorBuildingDelegate;
import internal.IndoorLevelDelegate;
import internal.IndoorLevelDelegates;

/**
 * Wraps an {@link IndoorBuildingDelegate}; remote failures are rethrown as
 * {@link RuntimeRemoteException}.
 */
public final class IndoorBuildingHandle {

    private final IndoorBuildingDelegate delegate;

    public IndoorBuildingHandle(IndoorBuildingDelegate building) {
        DelegateShim shim = DelegateShim.INSTANCE;
        // The building delegate is checked under the label "delegate" before it is stored; the
        // shim obtained above is checked afterwards.
        delegate = Preconditions.checkNotNull(building, "delegate");
        Preconditions.checkNotNull(shim, "shim");
    }

    public int getActiveLevelIndex() {
        try {
            return delegate.getActiveLevelIndex();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public int getDefaultLevelIndex() {
        try {
            return delegate.getDefaultLevelIndex();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /** Wraps each level binder returned by the delegate in an {@link IndoorLevelHandle}. */
    @NonNull
    public List<IndoorLevelHandle> getLevels() {
        // One catch covers the remote call and the conversion loop, so a RemoteException anywhere
        // in the block yields no partly built list.
        try {
            List<IBinder> levels = delegate.getLevels();
            // Sized to the binder list so no growth occurs; an empty binder list yields an empty,
            // non-null result.
            List<IndoorLevelHandle> levelList = new ArrayList<>(levels.size());

            // Order follows the delegate's list. Each call returns new handles, so callers
            // comparing levels should use equals, which asks the delegate, rather than reference
            // identity.
            for (IBinder input : levels) {
                IndoorLevelDelegate level = IndoorLevelDelegates.fromBinder(input);
                levelList.add(new IndoorLevelHandle(level));
            }

            return levelList;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public boolean isUnderground() {
        try {
            return delegate.isUnderground();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /** Two handles are equal when their delegates report equality. */
    @Override
    public boolean equals(@Nullable Object other) {
        if (!(other instanceof IndoorBuildingHandle)) {
            return false;
        }
        try {
            return delegate.isEqualTo(((IndoorBuildingHandle) other).delegate);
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
