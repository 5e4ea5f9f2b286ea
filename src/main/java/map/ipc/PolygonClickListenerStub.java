/*
 * Turns incoming binder transactions into calls on the polygon click callback. The constructor
 * passes the remote interface descriptor to the shared listener base class. dispatchTransaction
 * decodes transaction code 1 and forwards it to the subclass's onPolygonClick.
 */
package map.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import binder.ListenerBinderBase;
import binder.ParcelUtil;
import binder.PolygonDelegate;
import binder.PolygonDelegateStub;

public abstract class PolygonClickListenerStub extends ListenerBinderBase implements PolygonClickListener {

	public PolygonClickListenerStub() {
		super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
	}

	@Override
	protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
		throws RemoteException {
		// Code 1 carries one strong binder, which is wrapped as a PolygonDelegate before the
		// callback runs.
		if (code == 1) {
			PolygonDelegate polygonDelegate = PolygonDelegateStub.asInterface(data.readStrongBinder());
			ParcelUtil.enforceNoDataAvail(data);
			onPolygonClick(polygonDelegate);
			reply.writeNoException();
			return true;
		} else {
			return false;
		}
	}
}
