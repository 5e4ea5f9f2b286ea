/*
 * Client builder whose c override casts the options to RangingParams and returns a new o5_2. The
 * order it passes is context, looper, both listeners, config, then params, which differs from the
 * override's own parameter order. Non-RangingParams options fail the cast.
 */
package app.nearby.connection;

import android.content.Context;
import android.os.Looper;

import api.ClientConnectionCallbacks;
import api.ClientFailureListener;
import settings.ClientConfig;
import uwb.ranging.RangingParams;

final class DeviceClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
   @Override
   public final com.google.android.gms.common.api.a_2.f_2 c(Context context, Looper looper, ClientConfig config, Object options,
         ClientConnectionCallbacks connectionCallbacks, ClientFailureListener failureListener) {
      RangingParams params = (RangingParams) options;
      return new com.google.android.gms.internal.nearby.o5_2(context, looper, connectionCallbacks, failureListener, config, params);
   }
}
