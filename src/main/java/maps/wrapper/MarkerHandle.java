/*
 * Presents a map object held behind a MarkerHandleDelegate that has both a position and
 * LatLngBounds, plus anchor, alpha, rotation and z-index. Methods forward to single delegate calls
 * and rethrow any RemoteException as RuntimeRemoteException, equals and hashCode included. Tags
 * cross the boundary through ObjectWrappers.wrap and unwrap, and icons cross as a
 * BitmapDescriptor's ObjectWrapper. No value is cached, so reads always reflect the delegate's
 * current state.
 */
package maps.wrapper;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import bottomCardData.NonNull;
import bottomCardData.Nullable2;

import common.Preconditions;

import internal.MarkerHandleDelegate;

import wrapping.ObjectWrapper;
import wrapping.ObjectWrappers;

/**
 * Wraps a {@link MarkerHandleDelegate}; remote failures are rethrown as {@link RuntimeRemoteException}.
 */
public final class MarkerHandle {
    private final MarkerHandleDelegate delegate;

    public MarkerHandle(MarkerHandleDelegate delegate) {
        // Checked by Preconditions.requireNonNull and fixed for the handle's life.
        this.delegate = Preconditions.requireNonNull(delegate);
    }

    public float getAlpha() {
        try {
            return this.delegate.getAlpha();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @NonNull
    public LatLngBounds getBounds() {
        try {
            // Bounds and position are read and written independently here; whether setting one
            // changes the other is decided by the delegate.
            return this.delegate.getBounds();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public float getAnchorU() {
        try {
            return this.delegate.getAnchorU();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @NonNull
    public String getTitle() {
        try {
            return this.delegate.getTitle();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @NonNull
    public LatLng getPosition() {
        try {
            return this.delegate.getPosition();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /** Two handles are equal when their delegates report equality. */
    @Override
    public boolean equals(@Nullable2 Object other) {
        // null and non-MarkerHandle arguments return false with no remote call. MarkerHandle is
        // final, so only MarkerHandle instances reach the delegate comparison.
        if(!(other instanceof MarkerHandle)) {
            return false;
        } else {
            try {
                return this.delegate.isEqualTo(((MarkerHandle) other).delegate);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    @Nullable2
    public Object getTag() {
        try {
            // Unwraps the value the delegate holds, the inverse of the wrap in setTag.
            return ObjectWrappers.unwrap(this.delegate.getTag());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public float getAnchorV() {
        try {
            return this.delegate.getAnchorV();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public float getRotation() {
        try {
            return this.delegate.getRotation();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            // Delegated hashing keeps equal handles hashing alike, but it can throw
            // RuntimeRemoteException, which then reaches callers of HashMap or HashSet operations.
            return this.delegate.getHashCode();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public float getZIndex() {
        try {
            return this.delegate.getZIndex();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public boolean isDraggable() {
        try {
            return this.delegate.isDraggable();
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

    /**
     * remove is forwarded once; this handle keeps its delegate afterwards, and what later calls do
     * then is up to the delegate.
     */
    public void remove() {
        try {
            this.delegate.remove();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setAlpha(float alpha) {
        try {
            this.delegate.setAlpha(alpha);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setDraggable(boolean draggable) {
        try {
            this.delegate.setDraggable(draggable);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setRotation(float rotation) {
        try {
            this.delegate.setRotation(rotation);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setAnchor(float u, float v) {
        try {
            // Both values go to the delegate unchanged; they come back separately through
            // getAnchorU and getAnchorV.
            this.delegate.setAnchor(u, v);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setIcon(@NonNull BitmapDescriptor bitmap) {
        // Preconditions.checkNotNull sees the bitmap, with its message, before any remote call is
        // made.
        Preconditions.checkNotNull(bitmap, "imageDescriptor must not be null");

        try {
            // Only the descriptor's ObjectWrapper reaches the delegate; the descriptor object is
            // not retained.
            ObjectWrapper wrappedIcon = bitmap.getObjectWrapper();
            this.delegate.setIcon(wrappedIcon);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setPosition(@NonNull LatLng position) {
        try {
            // Position is forwarded without a local null check; the NonNull annotation documents
            // the contract but does not enforce it.
            this.delegate.setPosition(position);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setBounds(@NonNull LatLngBounds bounds) {
        try {
            // Bounds are handled the same way: there is no local check, and the delegate receives
            // the value as given.
            this.delegate.setBounds(bounds);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setTag(@Nullable2 Object tag) {
        try {
            // Any tag, null included, goes through ObjectWrappers.wrap first.
            this.delegate.setTag(ObjectWrappers.wrap(tag));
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

    public void setVisible(boolean visible) {
        try {
            this.delegate.setVisible(visible);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setFlat(float flat){
        try {
            // The float is forwarded to the delegate's setFlat unchanged.
            this.delegate.setFlat(flat);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
