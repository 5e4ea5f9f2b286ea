/*
 * Receiving side of OnStreetViewPanoramaClickListener: for transaction code 1, dispatchTransaction
 * reads a StreetViewPanoramaOrientation with its CREATOR, calls enforceNoDataAvail on args, then
 * hands the orientation to onStreetViewPanoramaClick.
 */
package map.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

import binder.ListenerBinderBase;
import binder.ParcelUtil;

public abstract class OnStreetViewPanoramaClickListenerStub extends ListenerBinderBase implements OnStreetViewPanoramaClickListener {

    public OnStreetViewPanoramaClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel args, Parcel reply, int flags) throws RemoteException {
        boolean writeNoException = false;
        // Codes other than 1 fall through, leaving reply empty and returning false.
        switch (code) {
            case 1:
                StreetViewPanoramaOrientation orientation = (StreetViewPanoramaOrientation) ParcelUtil
                        .readParcelable(args, StreetViewPanoramaOrientation.CREATOR);
                ParcelUtil.enforceNoDataAvail(args);
                onStreetViewPanoramaClick(orientation);
                // Runs only after onStreetViewPanoramaClick returns; if it throws, neither this
                // header nor the true result is produced.
                reply.writeNoException();
                writeNoException = true;
                break;
        }
        return writeNoException;
    }
}
