/*
 * Binder callback receiving a StreetViewPanoramaOrientation in its single method, which may throw
 * RemoteException.
 */
package map.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public interface OnStreetViewPanoramaClickListener extends IInterface {
    void onStreetViewPanoramaClick(StreetViewPanoramaOrientation orientation) throws RemoteException;
}
