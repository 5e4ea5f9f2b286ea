/*
 * Binder stub that turns transaction code 2 into an onAvailabilityChanged call with a boolean and
 * an int read from the parcel.
 */
package app.nearby.connection;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class UwbAvailabilityStub extends InterfaceStub implements IUwbAvailabilityObserver {
    public UwbAvailabilityStub() {
        super("com.google.android.gms.nearby.uwb.internal.IUwbAvailabilityObserver");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 2) {
            return false;
        }
        // The boolean is read before the int, which must match the order in which the sender wrote
        // them.
        boolean available = ParcelUtil.readBoolean(data);
        int reason = data.readInt();
        ParcelUtil.checkEnd(data);
        onAvailabilityChanged(available, reason);
        return true;
    }
}
