/*
 * Declares the binder callback that receives a clicked point of interest.
 */
package map.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.PointOfInterest;

public interface PoiClickListener extends IInterface {

	void onPoiClick(PointOfInterest pointOfInterest) throws RemoteException;
}
