/*
 * Stand-in for firebase-perf (com.google.firebase.perf.network), written from the app's calls:
 * FirebasePerfOkHttpClient.execute(call) runs the OkHttp call as it is (no traces are recorded).
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
