/*
 * Binder interface with two callbacks: one receives a zzgt when an endpoint is found, the other a
 * zzgr when one is lost.
 */
package app.nearby.connection;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.nearby.zzgr;
import com.google.android.gms.internal.nearby.zzgt;

public interface ConnectionCallbacks extends IInterface {
   void onEndpointFound(zzgt info) throws RemoteException;

   void onEndpointLost(zzgr info) throws RemoteException;
}
