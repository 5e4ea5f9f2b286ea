/*
 * Carries a request as url, method, headers, params and body, and converts it to and from JSON
 * with Gson. The builder takes the url in its constructor and collects headers and params into
 * HashMaps; build then copies every value into a new instance through the setters.
 */
package app.network2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

import androidx.annotation.NonNull;

public class NetworkRequest implements Serializable {

    // The field names are the keys of the JSON form.
    private String c;
    /**
     * Renaming any of these fields changes its JSON key, so JSON written under the old name would
     * no longer fill the field.
     */
    private String e;
    private Map<String, String> n;
    private Map<String, String> s;
    /**
     * As the accessors show, c holds the url, e the method, n the headers, s the params and v the
     * body.
     */
    private String v;

    public static NetworkRequest fromJson(String json) {
        Gson converter = new Gson();
        // Keys missing from the JSON leave their fields null.
        return converter.fromJson(json, NetworkRequest.class);
    }

    public String getBody() {
        return v;
    }

    public Map<String, String> getHeaders() {
        return n;
    }

    public String getMethod() {
        return e;
    }

    public Map<String, String> getParams() {
        return s;
    }

    public String getUrl() {
        return c;
    }

    public void setBody(String body) {
        this.v = body;
    }

    public void setHeaders(Map<String, String> headers) {
        this.n = headers;
    }

    public void setMethod(String method) {
        this.e = method;
    }

    public void setParams(Map<String, String> params) {
        this.s = params;
    }

    public void setUrl(String url) {
        this.c = url;
    }

    /**
     * network request
     */
    public static class NetworkRequestBuilder {

        private final String url;
        private final Map<String, String> params;
        private final Map<String, String> headers;
        private String method;
        private String body;

        public NetworkRequestBuilder(String url) {
            this.url = url;
            // These start as empty maps, so a built request has non-null headers and params even
            // when none were added, while method and body stay null unless set.
            params = new HashMap<>();
            headers = new HashMap<>();
        }

        public NetworkRequestBuilder addHeader(@NonNull String k, @NonNull String v) {
            // A repeated key replaces the earlier value; the same holds in addParam.
            headers.put(k, v);
            return this;
        }

        public NetworkRequestBuilder addParam(@NonNull String k, @NonNull String v) {
            params.put(k, v);
            return this;
        }

        public NetworkRequest build() {
            NetworkRequest entity = new NetworkRequest();
            entity.setUrl(url);
            // build hands over the builder's own map objects, so headers or params added after
            // build also appear in requests already built.
            entity.setHeaders(headers);
            entity.setParams(params);
            entity.setMethod(method);
            entity.setBody(body);
            return entity;
        }

        public NetworkRequestBuilder setBody(String body) {
            this.body = body;
            return this;
        }

        public NetworkRequestBuilder setMethod(String method) {
            this.method = method;
            return this;
        }

    }

    public String toJson() {
        Gson converter = new Gson();
        // A default Gson skips null fields, so an unset method or body is left out of the JSON.
        return converter.toJson(this);
    }
}
