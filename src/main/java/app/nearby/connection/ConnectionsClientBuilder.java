/*
 * Client builder whose d override casts the options to ConnectionKey and returns what the static
 * r0_2.C0 gives for the context, looper, config, that key and both listener objects. Null options
 * pass the cast; any other type throws ClassCastException.
 */
package app.nearby.connection;

import android.content.Context;
import android.os.Looper;

import annotation.Nullable;
import app.nearby.ConnectionKey;
import settings.ClientConfig;

final class ConnectionsClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
   @Override
   public final com.google.android.gms.common.api.a_2.f_2 d(Context context, Looper looper, ClientConfig config, @Nullable Object options,
         com.google.android.gms.common.api.c_2.b_2 connectionCallbacks, com.google.android.gms.common.api.c_2.c_3 failureListener) {
      return com.google.android.gms.internal.nearby.r0_2.C0(context, looper, config, (ConnectionKey) options, connectionCallbacks, failureListener);
   }
}
