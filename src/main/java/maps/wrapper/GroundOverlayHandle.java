/*
 * Gives callers a synchronous view of one ground overlay held behind a GroundOverlayDelegate. Each
 * method other than equals forwards to one delegate method and returns its value unchanged. A
 * RemoteException from that call is caught and rethrown as the unchecked RuntimeRemoteException,
 * so callers need no checked-exception handling. They must still expect runtime failures from any
 * method, equals and hashCode included. The handle keeps no state besides the delegate, so every
 * read goes back to the delegate and reflects its current values.
 */
package maps.wrapper;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import bottomCardData.NonNull;
import bottomCardData.Nullable2;

import common.Preconditions;

import internal.GroundOverlayDelegate;

/**
 * Wraps a {@link GroundOverlayDelegate}; remote failures are rethrown as
 * {@link RuntimeRemoteException}.
 */
public final class GroundOverlayHandle {
    /**
     * Set once in the constructor and never reassigned; every identity and property query goes
     * through it.
     */
    private final GroundOverlayDelegate delegate;

    public GroundOverlayHandle(GroundOverlayDelegate delegate) {
        // The delegate goes through Preconditions.requireNonNull once, at construction; no later
        // method checks it again.
        this.delegate = Preconditions.requireNonNull(delegate);
    }

    public void remove() {
        try {
            this.delegate.remove();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public boolean isVisible() {
        try {
            return this.delegate.isVisible();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @NonNull
    public String getId() {
        try {
            return this.delegate.getId();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public float getTransparency() {
        try {
            return this.delegate.getTransparency();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public float getWidth() {
        try {
            return this.delegate.getWidth();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /** Two handles are equal when their delegates report equality. */
    @Override
    public boolean equals(@Nullable2 Object other) {
        // A null or foreign-typed argument fails the instanceof test and returns false without any
        // remote call.
        if(!(other instanceof GroundOverlayHandle)) {
            return false;
        } else {
            try {
                return this.delegate.isEqualTo(((GroundOverlayHandle) other).delegate);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    public boolean isClickable() {
        try {
            return this.delegate.isClickable();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            // Hashing is delegated so that handles whose delegates report equality can share a
            // hash. Like equals, this can throw RuntimeRemoteException, which matters when handles
            // are used as map keys or set members.
            return this.delegate.getHashCode();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void clearCache() {
        try {
            this.delegate.clearCache();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setVisible(boolean visible) {
        try {
            this.delegate.setVisible(visible);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setZIndex(float zIndex) {
        try {
            this.delegate.setZIndex(zIndex);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setClickable(boolean clickable) {
        try {
            this.delegate.setClickable(clickable);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setTransparency(float transparency) {
        try {
            this.delegate.setTransparency(transparency);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
