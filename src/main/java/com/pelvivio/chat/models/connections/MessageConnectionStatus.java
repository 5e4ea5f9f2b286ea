/*
 * The four connection states that managers and listeners in this package report and compare.
 */
package com.pelvivio.chat.models.connections;

public enum MessageConnectionStatus {
    DISCONNECTED, CONNECTING, CONNECTED, CONNECT_ERROR
}
