/*
 * Turns incoming binder transactions into calls on the info-window-close callback. The constructor
 * passes the remote interface descriptor string to the shared listener base class.
 * dispatchTransaction then decodes transaction code 1 and hands the result to the subclass's
 * onInfoWindowClose.
 */
package map.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import binder.ListenerBinderBase;
import binder.MarkerDelegate;
import binder.MarkerDelegateStub;
import binder.ParcelUtil;

public abstract class InfoWindowCloseListenerStub extends ListenerBinderBase implements InfoWindowCloseListener {

	public InfoWindowCloseListenerStub() {
		super("com.google.android.gms.maps.internal.IOnInfoWindowCloseListener");
	}

	@Override
	protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
		throws RemoteException {
		if (code == 1) {
			MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(data.readStrongBinder());
			// The marker binder is the only argument, so it must be read before this check on the
			// remaining data and before the callback runs.
			ParcelUtil.enforceNoDataAvail(data);
			onInfoWindowClose(markerDelegate);
			reply.writeNoException();
			return true;
		} else {
			// Codes other than 1 are not handled by this stub and report false.
			return false;
		}
	}
}
