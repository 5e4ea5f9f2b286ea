/*
 * Declares the binder callback that is handed the delegate of a clicked polygon.
 */
package map.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import binder.PolygonDelegate;

public interface PolygonClickListener extends IInterface {

	void onPolygonClick(PolygonDelegate polygonDelegate) throws RemoteException;
}
