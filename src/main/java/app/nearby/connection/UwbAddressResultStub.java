/*
 * Binder stub that turns transaction code 2 into a zzni read from the parcel, checks the parcel
 * end and passes the value to onAddressResult.
 */
package app.nearby.connection;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.nearby.zzni;

public abstract class UwbAddressResultStub extends InterfaceStub implements IUwbAddressResultListener {
    public UwbAddressResultStub() {
        super("com.google.android.gms.nearby.uwb.internal.IUwbAddressResultListener");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Other codes return false, so onTransact reports them as unhandled.
        if (code != 2) {
            return false;
        }
        zzni address = (zzni) ParcelUtil.readParcelable(data, zzni.CREATOR);
        ParcelUtil.checkEnd(data);
        onAddressResult(address);
        return true;
    }
}
