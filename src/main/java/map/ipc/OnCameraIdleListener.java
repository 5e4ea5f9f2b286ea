/*
 * Binder callback with a single no-argument method that may throw RemoteException.
 */
package map.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnCameraIdleListener extends IInterface {
    void onCameraIdle() throws RemoteException;
}
