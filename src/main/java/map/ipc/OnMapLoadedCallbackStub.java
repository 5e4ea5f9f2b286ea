/*
 * Receiving side of OnMapLoadedCallback: code 1 carries no arguments, so dispatchTransaction calls
 * onMapLoaded directly, then writes a no-exception header to reply.
 */
package map.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import binder.ListenerBinderBase;

public abstract class OnMapLoadedCallbackStub extends ListenerBinderBase implements OnMapLoadedCallback {

    public OnMapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel args, Parcel reply, int flags) throws RemoteException {
        boolean writeNoException = false;
        switch (code) {
            case 1:
                onMapLoaded();
                reply.writeNoException();
                writeNoException = true;
                break;
        }
        // True only when code was 1 and onMapLoaded returned; other codes give false.
        return writeNoException;
    }
}
