/*
 * Binder stub for the IResultListener descriptor that decodes incoming transactions and calls
 * onResult, which subclasses supply.
 */
package app.nearby.connection;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class ResultListenerStub extends InterfaceStub implements ResultCallbacks {
   public ResultListenerStub() {
      super("com.google.android.gms.nearby.internal.connection.IResultListener");
   }

   @Override
   protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Transaction 2 carries the result code.
      if (code == 2) {
         // From here the code parameter holds the int read from the parcel, not the transaction
         // code.
         code = data.readInt();
         ParcelUtil.checkNoDataLeft(data);
         this.onResult(code);
         return true;
      } else {
         // Any transaction code other than 2 returns false and is not handled here.
         return false;
      }
   }
}
