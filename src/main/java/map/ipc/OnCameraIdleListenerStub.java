/*
 * Receiving side of OnCameraIdleListener: dispatchTransaction maps transaction code 1 to
 * onCameraIdle without reading args, then writes a no-exception header to reply.
 */
package map.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import binder.ListenerBinderBase;

public abstract class OnCameraIdleListenerStub extends ListenerBinderBase implements OnCameraIdleListener {

    public OnCameraIdleListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel args, Parcel reply, int flags) throws RemoteException {
        boolean writeNoException = false;
        // Any other code returns false and leaves reply untouched.
        switch (code) {
            case 1:
                onCameraIdle();
                reply.writeNoException();
                writeNoException = true;
                break;
        }
        return writeNoException;
    }
}
