/*
 * Binder callback whose one method takes a LatLng point and may throw RemoteException.
 */
package map.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface OnMapClickListener extends IInterface {
    void onMapClick(LatLng point) throws RemoteException;
}
