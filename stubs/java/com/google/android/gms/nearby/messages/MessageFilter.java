/*
 * Stand-in for play-services-nearby (com.google.android.gms.nearby), written from the uses in the
 * tree (the vendored Nearby fragments under app/nearby and rd; no app feature calls Nearby). Plain:
 * the filter that SubscribeOptions starts with (all of this app's message types).
 */
package com.google.android.gms.nearby.messages;

public final class MessageFilter {

    public static final MessageFilter INCLUDE_ALL_MY_TYPES = new MessageFilter();

    private MessageFilter() {
    }
}
