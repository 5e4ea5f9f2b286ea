/*
 * Carries a finished request's HTTP status code, success flag and parsed payload; the private
 * constructor leaves the static create method as the only way to make one, and no setter changes
 * the values afterwards.
 */
package com.pelvivio.urlconnection;

import java.io.Serializable;

public class UrlData<T> implements Serializable {
    private T data;
    private boolean success;
    private int httpCode;

    private UrlData(final int httpCode, final boolean success, final T data) {
        this.httpCode = httpCode;
        this.success = success;
        this.data = data;
    }
    public int getHttpCode() { return this.httpCode; }
    public T getData() { return this.data; }
    public boolean isSuccess() { return success; }

    public static <R> UrlData<R> create(final int httpCode, final boolean success, final R data) {
        return new UrlData<>(httpCode, success, data);
    }
}
