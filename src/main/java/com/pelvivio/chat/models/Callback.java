/*
 * Single-method callback that hands back a result of any type or an ACError.
 */
package com.pelvivio.chat.models;

public interface Callback {
    <T> void completion(T data, ACError error);
}
