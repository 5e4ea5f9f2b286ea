/*
 * Callback interface for UWB availability changes, fed by UwbAvailabilityStub from code 2.
 */
package app.nearby.connection;

import android.os.IInterface;
import android.os.RemoteException;

public interface IUwbAvailabilityObserver extends IInterface {
    void onAvailabilityChanged(boolean available, int reason) throws RemoteException;
}
