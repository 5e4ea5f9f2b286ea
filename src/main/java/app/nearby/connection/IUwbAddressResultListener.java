/*
 * Callback interface for a UWB address result, which UwbAddressResultStub feeds from transaction
 * code 2.
 */
package app.nearby.connection;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.nearby.zzni;

public interface IUwbAddressResultListener extends IInterface {
    void onAddressResult(zzni address) throws RemoteException;
}
