/*
 * Carries one zzls notification from RangingSession.onRangingResult to the app as an
 * onRangingSuspended call. Both paths turn the zzox from I2() into a UwbDevice with
 * RangingSession.toDeviceAddress and pass it with the value from a(). deliverResult calls the
 * callback object it is handed, while runTask uses the session's own stored callback.
 */
package app.nearby.connection;

import android.annotation.SuppressLint;

import com.google.android.gms.internal.nearby.zzls;

import uwb.ranging.UwbRangingCallback;

final class RangingResultTask extends ResultCallbackBase2 {
   final zzls rangingData;
   final RangingSession session;

   RangingResultTask(RangingSession var1, zzls var2) {
      super();
      this.rangingData = var2;
      this.session = var1;
   }

   @Override
   @SuppressLint({"WrongConstant"})
   public final void deliverResult(Object var1) {
      zzls var2 = this.rangingData;
      ((UwbRangingCallback)var1).onRangingSuspended(RangingSession.toDeviceAddress(this.session, var2.I2()), this.rangingData.a());
   }

   @Override
   @SuppressLint({"WrongConstant"})
   public final void runTask() {
      zzls var1 = this.rangingData;
      RangingSession var2 = this.session;
      RangingSession.getCallback(var2).onRangingSuspended(RangingSession.toDeviceAddress(var2, var1.I2()), this.rangingData.a());
   }
}
