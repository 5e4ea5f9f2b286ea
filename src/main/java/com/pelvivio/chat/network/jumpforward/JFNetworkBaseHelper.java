/*
 * Sends JSON HTTP requests with the Ion library and hands the parsed result or the error to a
 * NetworkResponseCallback. Each public verb method routes to one of two private senders, depending
 * on whether a request body is given. Both senders build the URL from JFNetworkCookie.baseUrl, add
 * JSON headers and the session key, disable caching, and parse the reply with the caller's
 * TypeToken. JFNetworkCookie must therefore be filled before the first request.
 */
package com.pelvivio.chat.network.jumpforward;

import android.content.Context;

import com.pelvivio.chat.R;
import com.pelvivio.chat.network.NetworkResponseCallback;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.concurrent.TimeoutException;

public class JFNetworkBaseHelper {

    private static final String GET = "GET";
    private static final String PUT = "PUT";
    private static final String POST = "POST";
    private static final String DELETE = "DELETE";
    private static final String ACCEPT = "Accept";
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String AUTHORIZE = "JF-Messaging-Authorize";
    private static final String JSON = "application/json";
    private Context context;

    public JFNetworkBaseHelper(Context context) {
        this.context = context;
    }

    public void httpGet(String path, JsonObject requestBody, TypeToken typeToken, NetworkResponseCallback callback) {
        // In all four verbs a null body means none is attached; any non-null object, even an empty
        // one, is sent as JSON.
        if(requestBody == null) {
            httpRequest(GET, path, typeToken, callback);
        } else {
            httpRequestWithBody(GET, path, requestBody, typeToken, callback);
        }
    }

    public void httpPut(String path, JsonObject requestBody, TypeToken typeToken, NetworkResponseCallback callback) {
        if(requestBody == null) {
            httpRequest(PUT, path, typeToken, callback);
        } else {
            httpRequestWithBody(PUT, path, requestBody, typeToken, callback);
        }
    }

    public void httpPost(String path, JsonObject requestBody, TypeToken typeToken, NetworkResponseCallback callback) {
        if(requestBody == null) {
            httpRequest(POST, path, typeToken, callback);
        } else {
            httpRequestWithBody(POST, path, requestBody, typeToken, callback);
        }
    }

    public void httpDelete(String path, JsonObject requestBody, TypeToken typeToken, NetworkResponseCallback callback) {
        if(requestBody == null) {
            httpRequest(DELETE, path, typeToken, callback);
        } else {
            httpRequestWithBody(DELETE, path, requestBody, typeToken, callback);
        }
    }

    private <T> void httpRequest(String method, String api, TypeToken<T> typeToken, NetworkResponseCallback callback) {

        String url = createUrl(api);

        Ion.with(context)
                .load(method, url)
                .addHeader(ACCEPT, JSON)
                .addHeader(CONTENT_TYPE, JSON)
                .addHeader(AUTHORIZE, JFNetworkCookie.sessionHashKey)
                .noCache()
                .as(typeToken)
                .setCallback( new FutureCallback<T>() {
                    @Override
                    public void onCompleted(Exception e, T result) {
                        // The callback may be null, in which case the outcome is discarded.
                        if(e != null) {
                            if(callback != null) {
                                // Only this body-less sender turns a timeout into the localized
                                // offline message; other failures pass the exception's toString.
                                if(e instanceof TimeoutException) {
                                    String errorMessage = context.getString(R.string.network_error_offline);
                                    callback.onError(errorMessage);
                                } else {
                                    callback.onError(e.toString());
                                }

                            }
                        } else {
                            if(callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    }
                });
    }

    private <T> void httpRequestWithBody(String method, String api, JsonObject requestBody, TypeToken<T> typeToken, NetworkResponseCallback callback) {

        String url = createUrl(api);
        Ion.with(context)
                .load(method, url)
                .addHeader(ACCEPT, JSON)
                .addHeader(CONTENT_TYPE, JSON)
                .addHeader(AUTHORIZE, JFNetworkCookie.sessionHashKey)
                .noCache()
                .setJsonObjectBody(requestBody)
                .as(typeToken)
                .setCallback( new FutureCallback<T>() {
                    @Override
                    public void onCompleted(Exception e, T result) {
                        if(e != null) {
                            if(callback != null) {
                                // Unlike httpRequest, this sender reports a timeout as the raw
                                // exception text.
                                callback.onError(e.toString());
                            }
                        } else {
                            if(callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    }
                });
    }

    private String createUrl(String api) {

        // Paths carry no leading slash, so baseUrl must end with one; a null baseUrl would be
        // joined as the text null before rewrite.
        return app.net.ServerOverride.rewrite(JFNetworkCookie.baseUrl + api);

    }
}
