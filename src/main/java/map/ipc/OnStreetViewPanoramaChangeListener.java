/*
 * Binder callback receiving a StreetViewPanoramaLocation in its single method, which may throw
 * RemoteException.
 */
package map.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public interface OnStreetViewPanoramaChangeListener extends IInterface {
    void onStreetViewPanoramaChange(StreetViewPanoramaLocation location) throws RemoteException;
}
