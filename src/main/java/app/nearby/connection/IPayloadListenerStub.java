/*
 * Binder stub that decodes payload listener transactions into ConnectionCallbacks methods, which
 * subclasses implement.
 */
package app.nearby.connection;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.nearby.zzgr;
import com.google.android.gms.internal.nearby.zzgt;

public abstract class IPayloadListenerStub extends InterfaceStub implements ConnectionCallbacks {
    public IPayloadListenerStub() {
        super("com.google.android.gms.nearby.internal.connection.IPayloadListener");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 3 reads a zzgt and calls onEndpointFound, and code 2, handled below, reads a zzgr
        // and calls onEndpointLost. Every other code returns false.
        if (code != 2) {
            if (code != 3) {
                return false;
            }
            zzgt endpointFound = (zzgt) ParcelUtil.readParcelable(data, zzgt.CREATOR);
            ParcelUtil.checkEnd(data);
            onEndpointFound(endpointFound);
            return true;
        }
        zzgr endpointLost = (zzgr) ParcelUtil.readParcelable(data, zzgr.CREATOR);
        ParcelUtil.checkEnd(data);
        onEndpointLost(endpointLost);
        return true;
    }
}
