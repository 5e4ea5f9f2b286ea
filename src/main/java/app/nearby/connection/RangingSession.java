/*
 * Receives ranging-session binder callbacks and forwards them to one app UwbRangingCallback. The
 * constructor keeps the result of the client's X0 for that callback and its class name as
 * callbackHolder. onRangingEvent and onRangingResult wrap each payload in a notifier task and pass
 * it straight to the holder's d. onStartSession instead defers that step inside a request
 * submitted through the client's M0. The static helpers convert zzmk, zzme and zzox payloads into
 * the values the notifiers deliver.
 */
package app.nearby.connection;

import android.annotation.SuppressLint;

import com.google.android.gms.common.api.internal.f_2;
import com.google.android.gms.common.api.internal.i_2;
import com.google.android.gms.internal.nearby.zzlo;
import com.google.android.gms.internal.nearby.zzlq;
import com.google.android.gms.internal.nearby.zzls;
import com.google.android.gms.internal.nearby.zzme;
import com.google.android.gms.internal.nearby.zzmk;
import com.google.android.gms.internal.nearby.zzox;

import features.Priority;

import uwb.ranging.RangingDistance;
import uwb.ranging.RangingResult;
import uwb.ranging.UwbDevice;
import uwb.ranging.UwbRangingCallback;

final class RangingSession extends RangingSessionCallbackStub {
   private final UwbRangingCallback callback;
   private final f_2 callbackHolder;
   final UwbClientImpl uwbClient;

   RangingSession(UwbClientImpl var1, UwbRangingCallback var2) {
      super();
      this.uwbClient = var1;
      this.callbackHolder = var1.X0(var2, UwbRangingCallback.class.getName());
      this.callback = var2;
   }

   /**
    * The L2() value is always converted, while K2() and M2() are converted only when non-null and
    * otherwise passed as null, next to the zzmk's I2(), a() and J2() values.
    */
   static RangingResult buildRangingReport(RangingSession var0, zzmk var1) {
      RangingDistance var2 = toUwbAddress(var1.L2());
      Object var3 = null;
      RangingDistance var4;
      if (var1.K2() != null) {
         var4 = toUwbAddress(var1.K2());
      } else {
         var4 = null;
      }

      if (var1.M2() != null) {
         var3 = toUwbAddress(var1.M2());
      }

      return new RangingResult(var2, var4, (RangingDistance)var3, var1.I2(), var1.a(), var1.J2());
   }

   static UwbRangingCallback getCallback(RangingSession var0) {
      return var0.callback;
   }

   @SuppressLint({"WrongConstant"})
   private static final RangingDistance toUwbAddress(zzme var0) {
      return new RangingDistance(var0.J2(), var0.I2());
   }

   static UwbDevice toDeviceAddress(RangingSession var0, zzox var1) {
      return UwbDevice.fromBytes(var1.I2().J2());
   }

   @Override
   public final void onRangingEvent(zzlq var1) {
      int var2 = UwbClientImpl.DEFAULT_FLAGS;
      RangingEventNotifier var3 = new RangingEventNotifier(this, var1);
      this.callbackHolder.d(var3);
   }

   @Override
   @SuppressLint({"WrongConstant"})
   public final void onRangingResult(zzls var1) {
      int var2 = UwbClientImpl.DEFAULT_FLAGS;
      RangingResultTask var3 = new RangingResultTask(this, var1);
      this.callbackHolder.d(var3);
   }

   @Override
   public final void onStartSession(zzlo var1) {
      int var2 = UwbClientImpl.DEFAULT_FLAGS;
      // Posting the StartSessionNotifier is wrapped in a RunnableOp rather than done here, so it
      // happens only as part of the i_2 request below, which also carries the holder,
      // Features.ALL, HIGH priority and code 1304.
      Runnable var5 = () -> {
         StartSessionNotifier var6 = new StartSessionNotifier(this, var1);
         this.callbackHolder.d(var6);
      };
      i_2 var3 = i_2.a().c(new RunnableOp(var5)).g(Features.ALL).h(this.callbackHolder).e(Priority.HIGH).f(1304).a();
      this.uwbClient.M0(var3);
   }
}
