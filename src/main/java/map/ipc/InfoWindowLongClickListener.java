/*
 * Declares the binder callback that is handed the marker delegate whose info window was
 * long-pressed.
 */
package map.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import binder.MarkerDelegate;

public interface InfoWindowLongClickListener extends IInterface {

	void onInfoWindowLongClick(MarkerDelegate markerDelegate) throws RemoteException;
}
