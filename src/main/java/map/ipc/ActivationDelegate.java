/*
 * Binder interface that sets an ActivationListener or deactivates; either call may throw
 * RemoteException.
 */
package map.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface ActivationDelegate extends IInterface {
    void setActivationListener(ActivationListener listener) throws RemoteException;

    void deactivate() throws RemoteException;
}
