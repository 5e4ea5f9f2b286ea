/*
 * Implements the UWB client: each public operation either answers from cached state or submits a
 * k_2 request through K0 or Q0. Each request wraps a ClientCall or lambda and carries a priority
 * and a numeric code. rangingInfo and sessionParams cache the local address and complex channel;
 * they are assigned only through the static setters and are reset to null inside
 * registerCallback's request. session holds the current status listener adapter; setStatusCallback
 * swaps it and stopRanging clears it. startRanging reads both caches, so it fails unless
 * rangingInfo has been stored first.
 */
package app.nearby.connection;

import android.content.Context;

import annotations.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.internal.g_2;
import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.internal.nearby.f4_2;
import com.google.android.gms.internal.nearby.g5_2;
import com.google.android.gms.internal.nearby.i5_2;
import com.google.android.gms.internal.nearby.k5_2;
import com.google.android.gms.internal.nearby.m5_2;
import com.google.android.gms.internal.nearby.p5_2;
import com.google.android.gms.internal.nearby.r4_2;
import com.google.android.gms.internal.nearby.r5_2;
import com.google.android.gms.internal.nearby.x4_2;
import com.google.android.gms.internal.nearby.zzox;

import features.Priority;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import javax.annotation.Nullable;

import tasks.LocationTask;
import tasks.Tasks;

import uwb.ranging.RangingCapabilities;
import uwb.ranging.RangingParams;
import uwb.ranging.UwbAddress;
import uwb.ranging.UwbChannelConstants;
import uwb.UwbClient;
import uwb.ranging.UwbComplexChannel;
import uwb.ranging.UwbDevice;
import uwb.ranging.UwbRangingCallback;
import uwb.ranging.UwbSessionData;
import uwb.ranging.UwbSessionParams;
import uwb.ranging.UwbStatusCallback;

public final class UwbClientImpl extends b_2 implements UwbClient {
   public static final int DEFAULT_FLAGS;
   /**
    * Built once in the static initializer with a DeviceClientBuilder and passed by every instance
    * to the base constructor.
    */
   private static final a_2 API;
   /**
    * Address returned directly by getLocalAddress when non-null, skipping a request, and required
    * by startRanging.
    */
   @Nullable
   private UwbAddress rangingInfo;
   /**
    * Adapter for the callback given to setStatusCallback; stopRanging and the next
    * setStatusCallback pass its callback to O0 with code 1391 and then clear this field.
    */
   @Nullable
   private StatusListenerAdapter session;
   /**
    * Channel returned directly by getComplexChannel when non-null, and startRanging's fallback
    * when the session params carry no channel of their own.
    */
   @Nullable
   private UwbComplexChannel sessionParams;
   private final HashMap sessions = new HashMap();

   static {
      DEFAULT_FLAGS = 0;
      API = new a_2("Nearby.UWB_API", new DeviceClientBuilder(), new a_2.g_2());
   }

   /**
    * The RangingParams are passed to the base constructor, and getComplexChannel later casts S0()
    * back to RangingParams to read the device type.
    */
   public UwbClientImpl(@NonNull Context var1, RangingParams var2) {
      super(var1, API, var2, b_2.a_2.c);
   }

   /**
    * These static accessors are the only way code outside this class can read or replace the two
    * cached fields.
    */
   static UwbAddress getRangingInfo(UwbClientImpl var0) {
      return var0.rangingInfo;
   }

   static UwbComplexChannel getSessionParams(UwbClientImpl var0) {
      return var0.sessionParams;
   }

   static void setRangingInfo(UwbClientImpl var0, UwbAddress var1) {
      var0.rangingInfo = var1;
   }

   static void setSessionParams(UwbClientImpl var0, UwbComplexChannel var1) {
      var0.sessionParams = var1;
   }

   @Override
   public final LocationTask<RangingCapabilities> getCapabilities() {
      // Nothing caches capabilities, so every call submits a new StartDiscoveryOp request with
      // code 1301.
      return this.K0(k_2.a().c(new StartDiscoveryOp(this)).e(Priority.HIGH).f(1301).a());
   }

   @Override
   public final LocationTask<UwbComplexChannel> getComplexChannel() {
      // Device type 2 fails at once with status 42002 and sends no request. Otherwise a cached
      // channel is returned, and only a null cache submits a StartPayloadOp request with code
      // 1303.
      if (((RangingParams)this.S0()).getDeviceType() == 2) {
         return Tasks.forException(new ApiException(new Status(42002)));
      } else {
         UwbComplexChannel var1 = this.sessionParams;
         return (LocationTask)(var1 != null ? Tasks.forResult(var1) : this.K0(k_2.a().c(new StartPayloadOp(this)).e(Priority.HIGH).f(1303).a()));
      }
   }

   @Override
   public final LocationTask<UwbAddress> getLocalAddress() {
      UwbAddress var1 = this.rangingInfo;
      // Until rangingInfo is filled, each call submits a new LocalAddressCall request with code
      // 1302.
      return (LocationTask)(var1 != null ? Tasks.forResult(var1) : this.K0(k_2.a().c(new LocalAddressCall(this)).e(Priority.HIGH).f(1302).a()));
   }

   @Override
   public final LocationTask<Void> addPeer(UwbAddress var1) {
      // Peer changes go through Q0 rather than K0; addPeer uses LOW priority and code 1317.
      return this.Q0(k_2.a().c(new DiscoveryRequest(this, var1)).e(Priority.LOW).f(1317).a());
   }

   @Override
   public final LocationTask<Boolean> isAvailable() {
      // AvailabilityCall completes this task through a BooleanCallbackAdapter carrying the Boolean
      // result.
      return this.K0(k_2.a().c(new AvailabilityCall(this)).e(Priority.HIGH).f(1300).a());
   }

   @Override
   public final LocationTask<Void> registerCallback(UwbRangingCallback var1) {
      // When the request runs, it registers a DiscoveryCallbackAdapter through Y8. It then passes
      // a value built from the callback and its class name to O0 with code 1305. Last, it nulls
      // both caches, so later getLocalAddress and getComplexChannel calls submit new requests.
      return this.Q0(k_2.a().c((var2, var3) -> {
         f4_2 var4 = (f4_2)var2.L();
         i5_2 var5 = new i5_2();
         var5.a(new DiscoveryCallbackAdapter(this, var3));
         var4.Y8(var5.b());
         this.O0(g_2.c(var1, UwbRangingCallback.class.getName()), 1305);
         this.rangingInfo = null;
         this.sessionParams = null;
      }).f(1305).e(Priority.HIGH).a());
   }

   @Override
   public final LocationTask<Void> removePeer(UwbAddress var1) {
      return this.Q0(k_2.a().c(new RemovePeerCall(this, var1)).e(Priority.IDLE).f(1316).a());
   }

   @Override
   public final LocationTask<Void> sendData(UwbSessionData var1) {
      // sendData uses the same code, 1316, as removePeer, but at MEDIUM priority.
      return this.Q0(k_2.a().c(new StartRangingOp(this, var1)).e(Priority.MEDIUM).f(1316).a());
   }

   @Override
   public final LocationTask<Void> setChannelConfig(@UwbChannelConstants.ChannelId int var1, int var2, int var3) {
      // The three ints go to SetRangingParametersCall in the order given, so the first is stored
      // in its interval field, the second in channel and the third in sessionFlags.
      return this.Q0(k_2.a().c(new SetRangingParametersCall(this, var1, var2, var3)).e(Priority.NORMAL).f(1380).a());
   }

   @Override
   public final LocationTask<Void> setSessionId(int var1) {
      return this.Q0(k_2.a().c(new SetEndpointOp(this, var1)).e(Priority.OPTIONAL).f(1381).a());
   }

   @Override
   public final LocationTask<Void> setStatusCallback(UwbStatusCallback var1) {
      // A previous listener gets the same handling as in stopRanging, but the task from that
      // CallRequest is not returned or awaited; only the registration task below is returned.
      StatusListenerAdapter var2 = this.session;
      if (var2 != null) {
         UwbStatusCallback var3 = StatusListenerAdapter.getCallback(var2);
         Objects.requireNonNull(var3);
         this.O0(g_2.c(var3, UwbStatusCallback.class.getName()), 1391);
         var2 = this.session;
         Objects.requireNonNull(var2);
         this.session = null;
         this.Q0(k_2.a().c(new CallRequest(var2)).f(1391).e(Priority.HIGH).a());
      }

      // The lambda reads this.session when it runs rather than capturing this adapter, and
      // requireNonNull throws if the field is null by then.
      this.session = new StatusListenerAdapter(this, var1);
      return this.Q0(k_2.a().c((var2x, var3x) -> {
         f4_2 var4 = (f4_2)var2x.L();
         m5_2 var5 = new m5_2();
         StatusListenerAdapter var6 = this.session;
         Objects.requireNonNull(var6);
         var5.a((IUwbAvailabilityObserver)var6);
         var4.Z8(var5.b());
         // The task is completed here with null, not through a callback adapter as in the other
         // requests.
         var3x.setResult(null);
      }).f(1390).e(Priority.HIGH).a());
   }

   @Override
   public final LocationTask<Void> startRanging(UwbSessionParams var1, UwbRangingCallback var2) {
      UwbAddress var3 = this.rangingInfo;
      UwbComplexChannel var4 = this.sessionParams;
      // Both checks run before any request is built: a missing local address, or a channel missing
      // from both the cache and the params, fails with status 42002.
      if (var3 == null) {
         return Tasks.forException(new ApiException(new Status(42002)));
      } else if (var4 == null && var1.getComplexChannel() == null) {
         return Tasks.forException(new ApiException(new Status(42002)));
      } else {
         // The RangingSession is created at call time, so X0 runs now, and the session is placed
         // in the g5_2 request below through a().
         RangingSession var5 = new RangingSession(this, var2);
         return this.Q0(k_2.a().c((var2x, var3x) -> {
            f4_2 var4x = (f4_2)var2x.L();
            g5_2 var11 = new g5_2();
            // sessionParams is read again when the request runs, so it can differ from the value
            // checked above.
            UwbComplexChannel var5x = this.sessionParams;
            x4_2 var6 = new x4_2();
            var6.g(var1.getSessionId());
            var6.l(var1.getConfigId());
            var6.f(var1.getUpdateRate());
            zzox[] var7;
            int var8;
            Iterator var12;
            // Each peer address becomes bytes in a k5_2, wrapped in an r5_2 whose built zzox fills
            // the array in iteration order. For example, two peers give entries at indexes 0 and
            // 1, and no peers give an empty array.
            if (var1.getPeerDevices().isEmpty()) {
               var7 = new zzox[0];
            } else {
               var7 = new zzox[var1.getPeerDevices().size()];
               var8 = 0;
               var12 = var1.getPeerDevices().iterator();

               while(true) {
                  if (!var12.hasNext()) {
                     break;
                  }

                  UwbDevice var9 = (UwbDevice)var12.next();
                  r5_2 var13 = new r5_2();
                  k5_2 var10 = new k5_2();
                  var10.a(var9.getAddress().toBytes());
                  var13.a(var10.b());
                  var7[var8] = var13.b();
                  ++var8;
               }
            }

            var6.d(var7);
            // The local address captured before the request is encoded the same way as the peers
            // and set with c().
            r5_2 var14 = new r5_2();
            k5_2 var15 = new k5_2();
            var15.a(var3.toBytes());
            var14.a(var15.b());
            var6.c(var14.b());
            var6.i(var1.getSlotDuration());
            var6.b(var1.isAoaDisabled());
            // The session key is optional and is set only when non-null.
            byte[] var16 = var1.getSessionKey();
            if (var16 != null) {
               var6.h(var16);
            }

            // A channel in the params overrides the cached one. If both are null at this point, no
            // channel is added to the request.
            UwbComplexChannel var10000 = var1.getComplexChannel();
            if (var10000 != null) {
               var5x = var10000;
            }

            if (var5x != null) {
               p5_2 var17 = new p5_2();
               var17.a(var5x.getChannel());
               var17.b(var5x.getPreambleIndex());
               var6.a(var17.c());
            }

            UwbChannelConstants var18 = var1.getChannelConstants();
            // Without channel constants, a default-built UwbChannelConstants supplies interval,
            // channel and flags, packed in the same c/b/a order as SetRangingParametersCall.
            if (var18 == null) {
               var18 = (new UwbChannelConstants.Builder()).build();
            }
            r4_2 var19 = new r4_2();
            var19.c(var18.getInterval());
            var19.b(var18.getChannel());
            var19.a(var18.getSessionFlags());
            var6.e(var19.d());
            byte[] var20;
            // The sub-session id is sent only together with a non-null sub-session key.
            if ((var20 = var1.getSubSessionKey()) != null) {
               var6.j(var1.getSubSessionId());
               var6.k(var20);
            }

            // The built parameters, the RangingSession and a DiscoveryCallbackAdapter that
            // completes the task are sent together through X8; code 1304 is also the code
            // RangingSession.onStartSession uses.
            var11.b(var6.m());
            var11.a(var5);
            var11.c(new DiscoveryCallbackAdapter(this, var3x));
            var4x.X8(var11.d());
         }).f(1304).e(Priority.HIGH).a());
      }
   }

   @Override
   public final LocationTask<Void> stopRanging() {
      StatusListenerAdapter var1 = this.session;
      // With no status listener, an already-completed task is returned and nothing else happens.
      // Otherwise the listener's callback goes to O0 with code 1391, the field is cleared, and the
      // task of a CallRequest for the old adapter is returned.
      if (var1 == null) {
         return Tasks.forVoid();
      } else {
         UwbStatusCallback var2 = StatusListenerAdapter.getCallback(var1);
         Objects.requireNonNull(var2);
         this.O0(g_2.c(var2, UwbStatusCallback.class.getName()), 1391);
         var1 = this.session;
         Objects.requireNonNull(var1);
         this.session = null;
         return this.Q0(k_2.a().c(new CallRequest(var1)).f(1391).e(Priority.HIGH).a());
      }
   }
}
