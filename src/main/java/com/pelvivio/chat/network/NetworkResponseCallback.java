/*
 * Receives a request's outcome: a result of caller-inferred type, or error text.
 */
package com.pelvivio.chat.network;

public interface NetworkResponseCallback {
    <T> void onSuccess(T data);
    void onError(String error);
}
