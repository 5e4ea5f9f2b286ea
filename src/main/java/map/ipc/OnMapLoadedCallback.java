/*
 * Binder callback with one no-argument method, which may throw RemoteException.
 */
package map.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnMapLoadedCallback extends IInterface {
    void onMapLoaded() throws RemoteException;
}
