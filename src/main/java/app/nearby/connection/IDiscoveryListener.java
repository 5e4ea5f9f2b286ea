/*
 * Callback interface for discovery events, fed by IDiscoveryListenerStub: code 2 gives found, 3
 * gives lost and 5 gives distance changes.
 */
package app.nearby.connection;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.nearby.zzgl;
import com.google.android.gms.internal.nearby.zzgn;
import com.google.android.gms.internal.nearby.zzgp;

public interface IDiscoveryListener extends IInterface {
    void onEndpointDistanceChanged(zzgl distance) throws RemoteException;

    void onEndpointFound(zzgn found) throws RemoteException;

    void onEndpointLost(zzgp lost) throws RemoteException;
}
