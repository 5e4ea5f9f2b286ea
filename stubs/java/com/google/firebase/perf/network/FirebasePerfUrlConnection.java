/*
 * Stand-in for firebase-perf (com.google.firebase.perf.network), written from the app's calls:
 * FirebasePerfUrlConnection.instrument(url.openConnection()) hands the connection back as it is
 * (no traces are recorded); callers cast it to HttpURLConnection.
 */
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
