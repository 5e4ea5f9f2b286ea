/*
 * Binder interface with one callback that receives an int result code.
 */
package app.nearby.connection;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallbacks extends IInterface {
   void onResult(int code) throws RemoteException;
}
