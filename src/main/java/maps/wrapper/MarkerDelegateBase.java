/*
 * Presents one map marker, held behind a MarkerDelegate, as a plain object; each getter and most
 * setters make a single delegate call. Every RemoteException is rethrown as the unchecked
 * RuntimeRemoteException, so any method, equals and hashCode included, can fail at runtime. Two
 * kinds of value are translated on the way: tags cross through ObjectWrappers.wrap and unwrap, and
 * icons cross as the ObjectWrapper taken from a BitmapDescriptor. The class is not final and its
 * delegate is protected, so subclasses can reach delegate methods this class does not forward.
 */
package maps.wrapper;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import bottomCardData.NonNull;
import bottomCardData.Nullable2;

import common.Preconditions;

import internal.MarkerDelegate;

import wrapping.ObjectWrapper;
import wrapping.ObjectWrappers;

/**
 * Wraps a {@link MarkerDelegate}; remote failures are rethrown as {@link RuntimeRemoteException}.
 */
public class MarkerDelegateBase {
    /**
     * Protected and final: subclasses may call it directly but cannot replace it after
     * construction.
     */
    protected final MarkerDelegate delegate;

    public MarkerDelegateBase(MarkerDelegate markerHandle) {
        // Passed through Preconditions.requireNonNull once; the methods below call it with no
        // further null check.
        delegate = Preconditions.requireNonNull(markerHandle);
    }

    public void setAlpha(float alpha) {
        try {
            this.delegate.setAlpha(alpha);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void remove() {
        try {
            this.delegate.remove();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Read-only here: this class forwards getWidth but offers no matching setter.
     */
    public float getWidth() {
        try {
            return this.delegate.getWidth();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Title is annotated non-null and snippet nullable; these annotations describe the delegate's
     * return and are not enforced here.
     */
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

    public float getZIndex() {
        try {
            return this.delegate.getZIndex();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Nullable2
    public String getSnippet() {
        try {
            return this.delegate.getSnippet();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /** Two wrappers are equal when their delegates report equality. */
    @Override
    public boolean equals(@Nullable2 Object other) {
        // A null or non-MarkerDelegateBase argument returns false without a remote call. A
        // subclass instance passes this test, so comparison then rests only on the delegates.
        if(!(other instanceof MarkerDelegateBase)) {
            return false;
        } else {
            try {
                return this.delegate.isEqualTo(((MarkerDelegateBase)other).delegate);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    @Nullable2
    public Object getTag() {
        try {
            // The delegate holds the tag in wrapped form, so the value is unwrapped here,
            // mirroring the wrap in setTag.
            return ObjectWrappers.unwrap(this.delegate.getTag());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Nullable2
    public String getId() {
        try {
            return this.delegate.getId();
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
            // Delegated so that wrappers whose delegates report equality hash alike. It can throw
            // RuntimeRemoteException, so using these objects as hash keys carries that risk.
            return this.delegate.getHashCode();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Showing and hiding are forwarded and not cached here, so isInfoWindowShown always asks the
     * delegate.
     */
    public void showInfoWindow() {
        try {
            this.delegate.showInfoWindow();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public boolean isInfoWindowShown() {
        try {
            return this.delegate.isInfoWindowShown();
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

    public boolean isFlat() {
        try {
            return this.delegate.isFlat();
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

    public void hideInfoWindow() {
        try {
            this.delegate.hideInfoWindow();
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

    /**
     * u and v are passed unchanged in that order; no range check is made here, so any validation
     * is up to the delegate.
     */
    public void setAnchor(float u, float v) {
        try {
            this.delegate.setAnchor(u, v);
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

    public void setFlat(boolean flat) {
        try {
            this.delegate.setFlat(flat);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /** A {@code null} icon is passed to the delegate as {@code null}. */
    public void setIcon(@Nullable2 BitmapDescriptor icon) {
        try {
            // A non-null icon is reduced to its ObjectWrapper, the form the delegate accepts; the
            // BitmapDescriptor itself is not kept.
            if(icon == null) {
                this.delegate.setIcon(null);
            } else {
                ObjectWrapper objectWrapper = icon.getObjectWrapper();
                this.delegate.setIcon(objectWrapper);
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Like setAnchor, both coordinates go to the delegate unchanged and unvalidated.
     */
    public void setInfoWindowAnchor(float u, float v) {
        try {
            this.delegate.setInfoWindowAnchor(u, v);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /** Throws IllegalArgumentException for a {@code null} position. */
    public void setPosition(@NonNull LatLng position) {
        // The check runs before the remote call, so a rejected null leaves the marker's position
        // untouched.
        if(position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        try {
            this.delegate.setPosition(position);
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

    /**
     * title may be null; it is forwarded without a local check, unlike setPosition.
     */
    public void setTitle(@Nullable2 String title) {
        try {
            this.delegate.setTitle(title);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setTag(@Nullable2 Object obj) {
        try {
            // Any object, null included, is handed to ObjectWrappers.wrap; this class performs no
            // type check on tags.
            this.delegate.setTag(ObjectWrappers.wrap(obj));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setSnippet(@Nullable2 String snippet) {
        try {
            this.delegate.setSnippet(snippet);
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
}
