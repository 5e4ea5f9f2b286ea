/*
 * Binder stub for connection results that decodes transaction code 2 into a zzgf read from the
 * parcel and hands it to onConnectionResult, which subclasses implement.
 */
package app.nearby.connection;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.nearby.zzgf;

public abstract class ConnectionResponseStub extends InterfaceStub implements IConnectionResponseListener {
    public ConnectionResponseStub() {
        super("com.google.android.gms.nearby.internal.connection.IConnectionResponseListener");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code returns false, so the transaction counts as unhandled.
        if (code != 2) {
            return false;
        }
        zzgf response = (zzgf) ParcelUtil.readParcelable(data, zzgf.CREATOR);
        ParcelUtil.checkEnd(data);
        onConnectionResult(response);
        return true;
    }
}
