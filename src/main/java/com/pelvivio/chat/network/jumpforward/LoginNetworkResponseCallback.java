/*
 * Like NetworkResponseCallback, but success delivers two values of one inferred type.
 */
package com.pelvivio.chat.network.jumpforward;

public interface LoginNetworkResponseCallback {
    <T> void onSuccess(T data, T data2);
    void onError(String error);
}
