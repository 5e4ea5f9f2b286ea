/*
 * Callback interface for connection results, which ConnectionResponseStub feeds from transaction
 * code 2.
 */
package app.nearby.connection;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.nearby.zzgf;

public interface IConnectionResponseListener extends IInterface {
    void onConnectionResult(zzgf response) throws RemoteException;
}
