/*
 * Adds a panorama-id query on top of ProspectDataSource, built from the same PanoramaDelegate.
 */
package maps.wrapper;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import bottomCardData.NonNull;

import internal.PanoramaDelegate;

/**
 * Wraps a {@link PanoramaDelegate}; remote failures are rethrown as
 * {@link RuntimeRemoteException}.
 */
public final class PanoramaHandle extends ProspectDataSource {

    private final PanoramaDelegate delegate;

    public PanoramaHandle(PanoramaDelegate delegate) {
        super(delegate);
        // Kept in a PanoramaDelegate-typed field as well as passed to super, so getPanoId can call
        // it without a cast.
        this.delegate = delegate;
    }

    @NonNull
    public String getPanoId() {
        try {
            return delegate.getPanoId();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

}
