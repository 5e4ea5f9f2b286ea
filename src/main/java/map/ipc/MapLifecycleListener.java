/*
 * Declares a binder callback for map start and stop lifecycle events.
 */
package map.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface MapLifecycleListener extends IInterface {

	void onStart() throws RemoteException;

	void onStop() throws RemoteException;
}
