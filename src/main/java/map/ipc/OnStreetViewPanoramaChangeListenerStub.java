/*
 * Receiving side of OnStreetViewPanoramaChangeListener: for transaction code 1,
 * dispatchTransaction reads a StreetViewPanoramaLocation with its CREATOR, calls
 * enforceNoDataAvail on args before the callback, then passes the location to
 * onStreetViewPanoramaChange.
 */
package map.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

import binder.ListenerBinderBase;
import binder.ParcelUtil;

public abstract class OnStreetViewPanoramaChangeListenerStub extends ListenerBinderBase implements OnStreetViewPanoramaChangeListener {

    public OnStreetViewPanoramaChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaChangeListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel args, Parcel reply, int flags) throws RemoteException {
        boolean writeNoException = false;
        // Any code other than 1 returns false without touching reply.
        switch (code) {
            case 1:
                StreetViewPanoramaLocation location = (StreetViewPanoramaLocation) ParcelUtil
                        .readParcelable(args, StreetViewPanoramaLocation.CREATOR);
                ParcelUtil.enforceNoDataAvail(args);
                onStreetViewPanoramaChange(location);
                // Written only after the callback returns, so an exception from
                // onStreetViewPanoramaChange skips this header.
                reply.writeNoException();
                writeNoException = true;

                break;
        }
        return writeNoException;
    }
}
