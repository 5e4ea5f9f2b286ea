/*
 * Binder callback interface with a single method that receives a zzgd status value.
 */
package app.nearby.connection;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.nearby.zzgd;

public interface IStatusCallback extends IInterface {
   void onStatus(zzgd var1) throws RemoteException;
}
