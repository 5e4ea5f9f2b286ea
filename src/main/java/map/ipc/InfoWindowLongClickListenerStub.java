/*
 * Turns incoming binder transactions into calls on the info-window long-click callback. The
 * constructor passes the matching remote interface descriptor to the shared listener base class.
 * dispatchTransaction decodes transaction code 1 and forwards it to the subclass's
 * onInfoWindowLongClick.
 */
package map.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import binder.ListenerBinderBase;
import binder.MarkerDelegate;
import binder.MarkerDelegateStub;
import binder.ParcelUtil;

public abstract class InfoWindowLongClickListenerStub extends ListenerBinderBase implements InfoWindowLongClickListener {

	public InfoWindowLongClickListenerStub() {
		super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
	}

	@Override
	protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
		throws RemoteException {
		// Code 1 carries a single strong binder for the marker, which is wrapped as a
		// MarkerDelegate before the remaining data is checked.
		if (code == 1) {
			MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(data.readStrongBinder());
			ParcelUtil.enforceNoDataAvail(data);
			onInfoWindowLongClick(markerDelegate);
			reply.writeNoException();
			return true;
		} else {
			return false;
		}
	}
}
