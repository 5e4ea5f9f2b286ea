/*
 * Client builder whose c override creates a FastPairClient from the context, looper, both
 * listeners and config. The options take no part in it beyond the cast.
 */
package app.nearby.connection;

import android.content.Context;
import android.os.Looper;

import api.ClientConnectionCallbacks;
import api.ClientFailureListener;
import settings.ClientConfig;

final class FastPairClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
   @Override
   public final com.google.android.gms.common.api.a_2.f_2 c(Context context, Looper looper, ClientConfig config, Object options,
         ClientConnectionCallbacks connectionCallbacks, ClientFailureListener failureListener) {
      // The cast still throws ClassCastException for non-null options that are not d_3.
      com.google.android.gms.common.api.a_2.d_2.d_3 noOptions = (com.google.android.gms.common.api.a_2.d_2.d_3) options;
      return new FastPairClient(context, looper, connectionCallbacks, failureListener, config);
   }
}
