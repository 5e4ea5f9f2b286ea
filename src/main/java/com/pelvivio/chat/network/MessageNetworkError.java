/*
 * Four error categories, from a general failure to a reply that isn't JSON.
 */
package com.pelvivio.chat.network;

public enum MessageNetworkError {

    ERROR_COMMON,
    ERROR_EMPTY_DATA,
    ERROR_SESSION_EXPIRED,
    ERROR_RESPONSE_NOT_JSON
}
