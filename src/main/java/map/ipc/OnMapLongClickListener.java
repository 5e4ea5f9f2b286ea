/*
 * Binder callback taking one LatLng point; the call may throw RemoteException.
 */
package map.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface OnMapLongClickListener extends IInterface {
    void onMapLongClick(LatLng point) throws RemoteException;
}
