/*
 * Describes an HTTP request as a URL, method, headers, query parameters and body, and round-trips
 * it through Gson JSON so it can be passed around as text; a nested builder assembles one from a
 * required URL.
 */
package com.pelvivio.urlconnection;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RequestEntity implements Serializable {
    private String mUrl;
    private String mMethod;
    private Map<String, String> mHeaders;
    private Map<String, String> mQueries;
    private String mBody;

    public String getUrl() { return mUrl; }
    public void setUrl(String url) { this.mUrl = url; }
    public String getMethod() { return mMethod; }
    public void setMethod(String method) { this.mMethod = method; }
    public Map<String, String> getHeaders() { return mHeaders; }
    public void setHeaders(Map<String, String> headers) { this.mHeaders = headers; }
    public Map<String, String> getQueries() { return mQueries; }
    public void setQueries(Map<String, String> queries) { this.mQueries = queries; }
    public String getBody() { return mBody; }
    public void setBody(String body) { this.mBody = body; }

    /**
     * Gson writes the field names as declared, so renaming a field changes the JSON and stops text
     * produced earlier from being read back into that field.
     */
    public String toJson() { return new Gson().toJson(this); }
    public static RequestEntity fromJson(String json) { return new Gson().fromJson(json, RequestEntity.class);}

    public static class Builder {
        private final String url;
        private String method;
        private final Map<String, String> queries;
        private final Map<String, String> headers;
        private String body;

        /**
         * Headers and queries start as empty maps, while method and body stay null unless they are
         * set.
         */
        public Builder(@NonNull final String url) {
            this.url = url;
            this.queries = new HashMap<>();
            this.headers = new HashMap<>();
        }
        public Builder setMethod(@NonNull final String method) {
            this.method = method;
            return this;
        }
        public Builder setBody(@NonNull final String body) {
            this.body = body;
            return this;
        }
        /**
         * Putting an existing key again replaces its value, so each query name keeps only its last
         * value.
         */
        public Builder addQuery(@NonNull final String key, @NonNull final String value) {
            this.queries.put(key, value);
            return this;
        }
        public Builder addHeader(@NonNull final String key, @NonNull final String value) {
            this.headers.put(key, value);
            return this;
        }
        public RequestEntity build() {
            final RequestEntity req = new RequestEntity();
            req.setUrl(this.url);
            // The builder's own map instances are handed over, so adding headers or queries after
            // build also changes the built entity.
            req.setHeaders(this.headers);
            req.setQueries(this.queries);
            req.setMethod(this.method);
            req.setBody(this.body);

            return req;
        }
    }
}
