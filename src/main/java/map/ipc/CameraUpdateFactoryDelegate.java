/*
 * Binder interface whose every method maps camera inputs (a LatLng, zoom values, x and y offsets,
 * LatLngBounds or a CameraPosition) to an ObjectWrapper declared never null, the same type
 * MapDelegate's moveCamera, animateCamera and moveCameraWithCallback take as their update; each
 * call may throw RemoteException.
 */
package map.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import nullness.NonNull;

import wrapper.ObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {
    @NonNull
    ObjectWrapper newLatLngZoom(@NonNull LatLng latLng, float zoom) throws RemoteException;

    @NonNull
    ObjectWrapper scrollBy(float x, float y) throws RemoteException;

    @NonNull
    ObjectWrapper zoomIn() throws RemoteException;

    /**
     * Takes an integer x, y point alongside the float amount, which zoomByDelta takes alone.
     */
    @NonNull
    ObjectWrapper zoomByAt(float amount, int x, int y) throws RemoteException;

    @NonNull
    ObjectWrapper newLatLngBoundsWithPadding(@NonNull LatLngBounds bounds, int padding) throws RemoteException;

    @NonNull
    ObjectWrapper newLatLng(@NonNull LatLng latLng) throws RemoteException;

    @NonNull
    ObjectWrapper zoomTo(float zoom) throws RemoteException;

    @NonNull
    ObjectWrapper zoomByDelta(float amount) throws RemoteException;

    /**
     * Adds explicit width and height ahead of padding, which newLatLngBoundsWithPadding takes
     * alone.
     */
    @NonNull
    ObjectWrapper newLatLngBoundsWithSize(@NonNull LatLngBounds bounds, int width, int height, int padding) throws RemoteException;

    @NonNull
    ObjectWrapper zoomOut() throws RemoteException;

    @NonNull
    ObjectWrapper newCameraPosition(@NonNull CameraPosition position) throws RemoteException;
}
