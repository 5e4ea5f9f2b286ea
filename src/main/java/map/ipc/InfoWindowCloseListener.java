/*
 * Declares the binder callback that is handed the marker delegate whose info window has closed.
 */
package map.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import binder.MarkerDelegate;

public interface InfoWindowCloseListener extends IInterface {

	void onInfoWindowClose(MarkerDelegate markerDelegate) throws RemoteException;
}
