/*
 * Binder stub that decodes discovery transactions into IDiscoveryListener calls. Code 2 becomes
 * onEndpointFound, 3 becomes onEndpointLost and 5 becomes onEndpointDistanceChanged, and each
 * reads one parcelable and checks the parcel end before the call.
 */
package app.nearby.connection;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.nearby.zzgl;
import com.google.android.gms.internal.nearby.zzgn;
import com.google.android.gms.internal.nearby.zzgp;
import com.google.android.gms.internal.nearby.zzgz;

public abstract class IDiscoveryListenerStub extends InterfaceStub implements IDiscoveryListener {
    public IDiscoveryListenerStub() {
        super("com.google.android.gms.nearby.internal.connection.IDiscoveryListener");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The nested checks act as a switch, and any code outside 2 to 5 returns false so the
        // transaction counts as unhandled.
        if (code != 2) {
            if (code != 3) {
                if (code != 4) {
                    if (code != 5) {
                        return false;
                    }
                    zzgl distance = (zzgl) ParcelUtil.readParcelable(data, zzgl.CREATOR);
                    ParcelUtil.checkEnd(data);
                    onEndpointDistanceChanged(distance);
                    return true;
                }
                // Code 4 reads a zzgz and checks the parcel end, then reports the transaction as
                // handled without calling any listener method.
                zzgz updated = (zzgz) ParcelUtil.readParcelable(data, zzgz.CREATOR);
                ParcelUtil.checkEnd(data);
                return true;
            }
            zzgp lost = (zzgp) ParcelUtil.readParcelable(data, zzgp.CREATOR);
            ParcelUtil.checkEnd(data);
            onEndpointLost(lost);
            return true;
        }
        zzgn found = (zzgn) ParcelUtil.readParcelable(data, zzgn.CREATOR);
        ParcelUtil.checkEnd(data);
        onEndpointFound(found);
        return true;
    }
}
