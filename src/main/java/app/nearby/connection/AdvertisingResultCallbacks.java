/*
 * Binder interface with one callback that receives the start-advertising result as a zzgv.
 */
package app.nearby.connection;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.nearby.zzgv;

public interface AdvertisingResultCallbacks extends IInterface {
   void onStartAdvertisingResult(zzgv result) throws RemoteException;
}
