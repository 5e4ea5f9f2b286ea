/*
 * Receiving side of OnMapLongClickListener: for transaction code 1, dispatchTransaction reads a
 * LatLng with LatLng.CREATOR, calls enforceNoDataAvail on args, passes the point to onMapLongClick
 * and writes a no-exception header.
 */
package map.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import binder.ListenerBinderBase;
import binder.ParcelUtil;

public abstract class OnMapLongClickListenerStub extends ListenerBinderBase implements OnMapLongClickListener {

    public OnMapLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel args, Parcel reply, int flags) throws RemoteException {
        boolean writeNoException = false;
        // Any code other than 1 returns false.
        switch (code) {
            case 1:
                // No null check follows, so onMapLongClick receives the read value as is.
                LatLng point = (LatLng) ParcelUtil.readParcelable(args, LatLng.CREATOR);
                ParcelUtil.enforceNoDataAvail(args);
                onMapLongClick(point);
                reply.writeNoException();
                writeNoException = true;
                break;
        }
        return writeNoException;
    }
}
