/*
 * Service client for Fast Pair. It passes 265, the config and both listeners to its base class,
 * returns the INearbyFastPairService descriptor and the START action string, lists eight required
 * features, reports availability through FastPairSupport.isAvailable with its context, and turns a
 * bound IBinder into a NearbyFastPairProxy. The two boolean overrides always return true, and r()
 * always returns 17895000.
 */
package app.nearby.connection;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.ClientConnectionCallbacks;
import api.ClientFailureListener;
import com.google.android.gms.common.Feature;
import fastpair.FastPairFeatures;
import fastpair.FastPairSupport;
import settings.ClientConfig;

public final class FastPairClient extends com.google.android.gms.common.internal.d_2 {
   public FastPairClient(Context context, Looper looper, ClientConnectionCallbacks connectionCallbacks,
         ClientFailureListener failureListener, ClientConfig config) {
      super(context, looper, 265, config, connectionCallbacks, failureListener);
   }

   @Override
   public final Feature[] B() {
      // A new array is built on every call, so a caller that edits the returned array does not
      // affect later calls.
      return new Feature[]{FastPairFeatures.FIRST_REQUIRED, FastPairFeatures.SECOND_REQUIRED, FastPairFeatures.THIRD_REQUIRED,
            FastPairFeatures.FOURTH_REQUIRED, FastPairFeatures.FIFTH_REQUIRED, FastPairFeatures.SIXTH_REQUIRED,
            FastPairFeatures.SEVENTH_REQUIRED, FastPairFeatures.EIGHTH_REQUIRED};
   }

   @Override
   protected final String M() {
      return "com.google.android.gms.nearby.fastpair.internal.INearbyFastPairService";
   }

   @Override
   protected final String N() {
      return "com.google.android.gms.nearby.fastpair.START";
   }

   @Override
   protected final boolean Q() {
      return true;
   }

   @Override
   public final boolean Z() {
      return true;
   }

   @Override
   public final boolean j() {
      Context context = this.F();
      return FastPairSupport.isAvailable(context);
   }

   @Override
   public final int r() {
      return 17895000;
   }

   @Override
   protected final IInterface y(IBinder binder) {
      Object proxy;
      // A null binder yields null. Otherwise a local interface for the same descriptor is reused
      // when it is already a NearbyFastPairProxy, and any other case, including no local
      // interface, gets a new proxy wrapping the binder.
      if (binder == null) {
         proxy = null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.nearby.fastpair.internal.INearbyFastPairService");
         if (localInterface instanceof NearbyFastPairProxy) {
            proxy = (NearbyFastPairProxy) localInterface;
         } else {
            proxy = new NearbyFastPairProxy(binder);
         }
      }

      return (IInterface) proxy;
   }
}
