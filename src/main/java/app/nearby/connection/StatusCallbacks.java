/*
 * Binder interface with one callback that receives status updates as zznr values.
 */
package app.nearby.connection;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.nearby.zznr;

public interface StatusCallbacks extends IInterface {
   void onStatusUpdate(zznr status) throws RemoteException;
}
