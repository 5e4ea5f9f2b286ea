/*
 * Wraps Ion to send JSON HTTP requests for the API subclasses. Each public verb method picks one
 * of two private senders: sendRequest when params is null, and sendRequestWithBody otherwise. Both
 * senders build the absolute URL with resolveUrl, pass it through app.net.ServerOverride.rewrite,
 * set the same three headers and parse the reply into the caller's TypeToken. Results arrive later
 * in the FutureCallback, which forwards either the parsed object or an error string to the
 * caller's callback.
 */
package app.messaging2;

import android.content.Context;

import com.pelvivio.chat.network.NetworkResponseCallback;

import com.pelvivio.chat.R;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.concurrent.TimeoutException;

/**
 * Base for the API classes. Every request reads ApiConfig.baseUrl and ApiConfig.authToken at send
 * time, asks for JSON, bypasses Ion's cache, and reports through the given NetworkResponseCallback.
 */
public class ApiClient {
    private static final String methodGet = "GET";
    private static final String methodPut = "PUT";
    private static final String methodPost = "POST";
    private static final String methodDelete = "DELETE";
    /**
     * Custom header that carries ApiConfig.authToken on every request from both senders.
     */
    private static final String authorizationHeader = "JF-Messaging-Authorize";
    private static final String acceptHeader = "Accept";
    private static final String contentTypeHeader = "Content-Type";
    private static final String jsonMediaType = "application/json";
    /**
     * Used by both senders for Ion.with. The bodiless path also uses it to load the offline
     * message string.
     */
    private Context context;
    public ApiClient(Context context) {
        this.context = context;
    }
    /**
     * Any verb, GET included, sends a JSON body when params is non-null, and passing null sends no
     * body at all. Subclasses pass an empty JsonObject when they want the body path with nothing
     * in it. The same null check appears in post, put and delete.
     */
    public void get(final String url, final JsonObject params, final TypeToken typeToken, final NetworkResponseCallback httpEngine) {
        if (params == null) {
            sendRequest(methodGet, url, typeToken, httpEngine);
        } else {
            sendRequestWithBody(methodGet, url, params, typeToken, httpEngine);
        }
    }
    public void post(final String url, final JsonObject params, final TypeToken typeToken, final NetworkResponseCallback httpEngine) {
        if (params == null) {
            sendRequest(methodPost, url, typeToken, httpEngine);
        } else {
            sendRequestWithBody(methodPost, url, params, typeToken, httpEngine);
        }
    }
    public void put(final String url, final JsonObject params, final TypeToken typeToken, final NetworkResponseCallback httpEngine) {
        if (params == null) {
            sendRequest(methodPut, url, typeToken, httpEngine);
        } else {
            sendRequestWithBody(methodPut, url, params, typeToken, httpEngine);
        }
    }
    public void delete(final String url, final JsonObject params, final TypeToken typeToken, final NetworkResponseCallback httpEngine) {
        if (params == null) {
            sendRequest(methodDelete, url, typeToken, httpEngine);
        } else {
            sendRequestWithBody(methodDelete, url, params, typeToken, httpEngine);
        }
    }
    /**
     * The call returns at once, and the outcome is delivered later through onCompleted.
     */
    private <T> void sendRequest(final String method, final String suffix, final TypeToken<T> typeToken, final NetworkResponseCallback httpEngine) {
        String url = resolveUrl(suffix);
        // The resolved URL is handed to ServerOverride.rewrite, so the address actually requested
        // is whatever that call returns.
        Ion.with(context).load(method, app.net.ServerOverride.rewrite(url))
                .setHeader(acceptHeader, jsonMediaType)
                .setHeader(contentTypeHeader, jsonMediaType)
                .setHeader(authorizationHeader, ApiConfig.authToken)
                .noCache().as(typeToken).setCallback(new FutureCallback<T>() {
            // Ion passes either an exception or a result. The exception branch returns early, so
            // onSuccess never runs after onError for the same request.
            @Override public void onCompleted(final Exception exception, final T result) {
                if(exception != null) {
                    // A null httpEngine is allowed: the request still goes out and its outcome is
                    // dropped.
                    if(httpEngine != null) {
                        // Only timeouts become the localized offline message, and any other
                        // failure is reported as exception.toString().
                        if(exception instanceof TimeoutException) {
                            httpEngine.onError(context.getString(R.string.network_error_offline));
                        } else {
                            httpEngine.onError(exception.toString());
                        }
                    }
                    return;
                }
                if(httpEngine != null) {
                    httpEngine.onSuccess(result);
                }
            }
        });
    }
    /**
     * Works like sendRequest but attaches parameters as the JSON body. Its error branch has no
     * timeout case, so a timeout here reaches the caller as exception.toString() rather than the
     * offline string.
     */
    private <T> void sendRequestWithBody(final String method, final String suffix, final JsonObject parameters, final TypeToken<T> typeToken, final NetworkResponseCallback httpEngine) {
        String url = resolveUrl(suffix);
        Ion.with(context).load(method, app.net.ServerOverride.rewrite(url))
                .setHeader(acceptHeader, jsonMediaType)
                .setHeader(contentTypeHeader, jsonMediaType)
                .setHeader(authorizationHeader, ApiConfig.authToken)
                .noCache().setJsonObjectBody(parameters).as(typeToken).setCallback(new FutureCallback<T>() {
            @Override public void onCompleted(final Exception exception, final T result) {
                if(exception != null) {
                    if(httpEngine != null) {
                        httpEngine.onError(exception.toString());
                    }
                    return;
                }
                if(httpEngine != null) {
                    httpEngine.onSuccess(result);
                }
            }
        });
    }
    /**
     * Plain concatenation with no separator added, so baseUrl must end where the suffix begins:
     * baseUrl "B/" with "api/channels" yields "B/api/channels". ApiConfig.baseUrl must be set
     * before the first request.
     */
    private String resolveUrl(final String suffix) {
        return ApiConfig.baseUrl + suffix;
    }
}
