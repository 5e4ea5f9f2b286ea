/*
 * Receiving side of OnCameraChangeListener: subclasses supply onCameraChange, and
 * dispatchTransaction turns an incoming code 1 transaction into a CameraPosition read with
 * CameraPosition.CREATOR and passes it on.
 */
package map.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import binder.ListenerBinderBase;
import binder.ParcelUtil;

public abstract class OnCameraChangeListenerStub extends ListenerBinderBase implements OnCameraChangeListener {

    public OnCameraChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraChangeListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel args, Parcel reply, int flags) throws RemoteException {
        boolean writeNoException = false;
        // Only code 1 is handled; any other code leaves args and reply untouched and returns
        // false.
        switch (code) {
            case 1:
                CameraPosition position = (CameraPosition) ParcelUtil.readParcelable(args, CameraPosition.CREATOR);
                ParcelUtil.enforceNoDataAvail(args);
                onCameraChange(position);
                // Reached only when onCameraChange returns without throwing.
                reply.writeNoException();
                writeNoException = true;
                break;
        }
        return writeNoException;
    }
}
