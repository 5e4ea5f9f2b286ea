/*
 * Sends one HTTP request as a WorkManager job. buildWorkRequest or create stores the request as
 * JSON in the job's input data. doWork then decodes it, appends the params as a query, opens an
 * HTTPS-only connection, writes headers and body and reads the response. The success flag and body
 * text go to the shared StrategyStore, and the HTTP status goes back in the output data under
 * RESPONSE_CODE_KEY.
 */
package com.pelvivio.urlconnection;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.network2.NetworkRequest;
import app.network2.Preconditions;
import app.network2.StrategyHolder;
import app.network2.StrategyStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

/**
 * Worker that makes a single network request.
 *
 * See {@link NetworkRequest} for the description of a request.
 */
public class NetworkWorker<T> extends Worker {

    private static final String TAG = NetworkWorker.class.getSimpleName();

    /**
     * Input data key under which buildWorkRequest stores the JSON and doWork reads it back.
     */
    static final String REQUEST_JSON_KEY = "request_json";
    /**
     * Output data key carrying the HTTP status, or 410 when none was received.
     */
    public static final String RESPONSE_CODE_KEY = "response_code";
    private static final String QUERY_START = "?";
    private static final String SCHEME_HTTPS = "https";
    /**
     * 15 seconds to connect and 10 seconds between reads, as milliseconds: 15000 and 10000.
     */
    private static final int CONNECT_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(15);
    private static final int READ_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(10);

    public NetworkWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * This method must be used in order to make a network request using this worker.
     *
     * @param request the request to make.
     * @return the {@link WorkRequest} used to make this request.
     */
    public static WorkRequest buildWorkRequest(@NonNull NetworkRequest request) {
        // Only the JSON form of the request travels in the job's input data, so everything doWork
        // needs must survive toJson and fromJson.
        Data data = new Data.Builder()
                .putString(REQUEST_JSON_KEY, request.toJson())
                .build();

        return new OneTimeWorkRequest.Builder(NetworkWorker.class)
                .setInputData(data)
                .build();
    }

    /**
     * The older services' form: the entity's queries become the request's params.
     */
    public static WorkRequest create(@NonNull RequestEntity entity) {
        NetworkRequest request = new NetworkRequest();
        request.setUrl(entity.getUrl());
        request.setMethod(entity.getMethod());
        request.setHeaders(entity.getHeaders());
        // The entity's queries become URL params, not the body; its body is passed through
        // separately.
        request.setParams(entity.getQueries());
        request.setBody(entity.getBody());
        return buildWorkRequest(request);
    }

    private Uri buildUrl(@NonNull String baseUrl, @NonNull NetworkRequest requestObject) {
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        String query = "";

        Map<String, String> params = requestObject.getParams();

        if (params != null) {
            query = NetworkUtils.buildQuery(params);
        }

        if (baseUrl.contains(QUERY_START)) {
            urlBuilder.append(query);

        } else {
            urlBuilder.append(QUERY_START).append(query);
        }

        return Uri.parse(urlBuilder.toString());
    }

    protected HttpURLConnection openConnection2(Uri uri) throws IOException {
        Preconditions.checkNotNullWithMessage(uri, "url must not be null");
        // Any scheme other than exactly "https" is rejected before a connection is opened.
        Preconditions.checkArgument(SCHEME_HTTPS.equals(uri.getScheme()),
                "only https connections are permitted");

        URL url = new URL(uri.toString());
        // The connection is wrapped by Firebase Performance Monitoring so that its timing is
        // recorded.
        HttpURLConnection connection  = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                url.openConnection());
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        // Redirects are not followed, so a 3xx status is returned as the result and, being outside
        // 200–299, counts as a failure.
        connection.setInstanceFollowRedirects(false);

        return connection;
    }

    @NonNull
    @Override
    public Result doWork() {
        String responseText = null;
        // Stays at 410 (HTTP_GONE) when no status is read, for example when opening or writing
        // fails with an IOException.
        int responseCode = HttpURLConnection.HTTP_GONE;
        StrategyStore strategyStore = StrategyHolder.get();

        String json = getInputData().getString(REQUEST_JSON_KEY);

        NetworkRequest networkRequest = NetworkRequest.fromJson(json);
        String baseUrl = networkRequest.getUrl();

        boolean success = false;
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = openConnection2(buildUrl(baseUrl, networkRequest));
            urlConnection.setRequestMethod(networkRequest.getMethod());

            Map<String, String> headers = networkRequest.getHeaders();

            if (headers != null) {
                for (String header : headers.keySet()) {
                    String value = headers.get(header);
                    // Entries with a null key are skipped; a null value is still passed on.
                    if (header != null) {
                        urlConnection.setRequestProperty(header, value);
                    }
                }
            }

            if (networkRequest.getBody() != null) {
                // The length is the UTF-8 byte count, not the character count: a body of "é" is
                // one character but two bytes.
                urlConnection.setRequestProperty("Content-Length", String.valueOf(networkRequest.getBody().getBytes(StandardCharsets.UTF_8).length));
            }

            if (networkRequest.getBody() != null) {
                // setDoOutput must be called before getOutputStream, and the body is written in
                // UTF-8 to match the Content-Length above.
                urlConnection.setDoOutput(true);
                OutputStreamWriter outputStream = new OutputStreamWriter(urlConnection.getOutputStream(), StandardCharsets.UTF_8);

                try {
                    outputStream.write(networkRequest.getBody());
                    outputStream.flush();
                } finally {
                    outputStream.close();
                }
            }

            responseCode = urlConnection.getResponseCode();
            Log.i(TAG, responseCode + " <--- " + urlConnection.getURL());

            boolean responseOk;
            // 2xx responses are read from the input stream. Any other status is read from the
            // error stream, because getInputStream throws for error statuses.
            if (responseCode >= 200 && responseCode < 300) {
                inputStream = urlConnection.getInputStream();
                responseOk = true;
            } else {
                inputStream = urlConnection.getErrorStream();
                responseOk = false;
            }

            // getErrorStream can return null when there is no error body; readStream then throws
            // an IOException, so success stays false.
            responseText = NetworkUtils.readStream(inputStream);
            // Only a fully read response counts as a result.
            success = responseOk;
        } catch (IOException e) {
            // A failure is only logged; responseText may stay null, or hold an error body, and the
            // status keeps whatever value was last read.
            Log.e(TAG, "IOException", e);
        } finally {
            // Runs on every path, so the stream is closed and the connection released even after
            // an exception.
            NetworkUtils.closeQuietly(inputStream);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        // Called on both outcomes, possibly with null text, so the store learns of failures as
        // well as successes.
        strategyStore.process(success, responseText);

        Data outputData = new Data.Builder()
                .putInt(RESPONSE_CODE_KEY, responseCode)
                .build();

        // Both outcomes carry the status code, so observers can tell an HTTP error from a failure
        // before any response.
        return success ? Result.success(outputData) : Result.failure(outputData);
    }
}
