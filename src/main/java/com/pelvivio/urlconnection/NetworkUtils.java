/*
 * Static helpers shared by the request worker: they build an encoded query string, read a whole
 * response body into a String and close streams while ignoring errors.
 */
package com.pelvivio.urlconnection;

import android.text.TextUtils;

import app.network2.Preconditions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Basic helpers for network requests.
 */
class NetworkUtils {
    private static final int BUFFER_SIZE = 1024;

    /**
     * Throws even when the constructor is reached through reflection, so no instance can be made.
     */
    private NetworkUtils() {
        throw new IllegalStateException("This type is not intended to be instantiated");
    }

    /**
     * Accepts null and swallows any IOException from close, so callers can use it in finally
     * blocks.
     */
    public static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {

            }
        }
    }

    @NonNull
    public static String buildQuery(@Nullable Map<String, String> params) {
        if (params == null) {
            return "";
        }

        String query;
        List<String> paramEntryExpressions = new ArrayList<>();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            paramEntryExpressions.add(entry.getKey() + "=" + urlEncode(entry.getValue()));
        }

        query = TextUtils.join(("&"), paramEntryExpressions);

        return query;
    }

    @NonNull
    public static String urlEncode(@NonNull String toEncode) {
        Preconditions.checkNotNull(toEncode);
        try {
            // URLEncoder turns spaces into '+' and other reserved characters into %XX escapes of
            // their UTF-8 bytes.
            return URLEncoder.encode(toEncode, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException("Unable to encode using UTF-8");
        }
    }

    /**
     * Reads until end of stream and returns all of the text; a null stream is reported as an
     * IOException so that callers catching IOException handle it. The stream is not closed here.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            throw new IOException("Input stream must not be null");
        }

        // No charset is given, so the bytes are decoded with the platform default charset.
        BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream));
        char[] buffer = new char[BUFFER_SIZE];
        StringBuilder responseStrBuilder = new StringBuilder();

        while (true) {
            int readSize = streamReader.read(buffer);
            if (readSize == -1) {
                break;
            }
            // Appends only readSize characters, because the last chunk usually fills just part of
            // the 1024-character buffer.
            responseStrBuilder.append(buffer, 0, readSize);
        }
        return responseStrBuilder.toString();
    }
}
