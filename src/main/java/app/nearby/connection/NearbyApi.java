/*
 * Holds one shared client key and one NearbyApiClientBuilder, both created once in the static
 * initializer when the class loads.
 */
package app.nearby.connection;

public final class NearbyApi implements NoOpMarker {
   public static final com.google.android.gms.common.api.a_2.g_2 CLIENT_KEY;
   public static final com.google.android.gms.common.api.a_2.a_3 CLIENT_BUILDER;

   static {
      CLIENT_KEY = new com.google.android.gms.common.api.a_2.g_2();
      CLIENT_BUILDER = new NearbyApiClientBuilder();
   }
}
