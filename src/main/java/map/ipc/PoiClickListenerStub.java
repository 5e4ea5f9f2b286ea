/*
 * Turns incoming binder transactions into calls on the point-of-interest click callback. The
 * constructor passes the remote interface descriptor to the shared listener base class.
 * Transaction code 1 is unmarshalled and forwarded to the subclass's onPoiClick.
 */
package map.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.PointOfInterest;

import binder.ListenerBinderBase;
import binder.ParcelUtil;

public abstract class PoiClickListenerStub extends ListenerBinderBase implements PoiClickListener {

	public PoiClickListenerStub() {
		super("com.google.android.gms.maps.internal.IOnPoiClickListener");
	}

	@Override
	protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
		throws RemoteException {
		if (code == 1) {
			// Unlike the marker and polygon callbacks, the argument is a parcelable value read
			// through its CREATOR, not a strong binder.
			PointOfInterest pointOfInterest = (PointOfInterest) ParcelUtil.readParcelable(data, PointOfInterest.CREATOR);
			ParcelUtil.enforceNoDataAvail(data);
			onPoiClick(pointOfInterest);
			reply.writeNoException();
			return true;
		} else {
			return false;
		}
	}
}
