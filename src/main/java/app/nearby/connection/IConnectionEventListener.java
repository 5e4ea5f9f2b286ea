/*
 * Binder interface for connection callbacks: one method receives a zzgj event and the other a zzgr
 * result, and ConnectionEventListenerStub unmarshals incoming transactions into these calls.
 */
package app.nearby.connection;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.nearby.zzgj;
import com.google.android.gms.internal.nearby.zzgr;

public interface IConnectionEventListener extends IInterface {
   void onConnectionEvent(zzgj var1) throws RemoteException;

   void onConnectionResult(zzgr var1) throws RemoteException;
}
