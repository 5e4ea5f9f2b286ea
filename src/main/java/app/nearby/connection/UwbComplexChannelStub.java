/*
 * Binder stub for complex channel results. Transaction code 2 reads a zznr, checks the parcel end
 * and passes the value to onStatusUpdate from StatusCallbacks, and other codes return false.
 */
package app.nearby.connection;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.nearby.zznr;

public abstract class UwbComplexChannelStub extends InterfaceStub implements StatusCallbacks {
    public UwbComplexChannelStub() {
        super("com.google.android.gms.nearby.uwb.internal.IUwbComplexChannelResultListener");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 2) {
            return false;
        }
        zznr result = (zznr) ParcelUtil.readParcelable(data, zznr.CREATOR);
        ParcelUtil.checkEnd(data);
        onStatusUpdate(result);
        return true;
    }
}
