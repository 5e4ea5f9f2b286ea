/*
 * Stand-in for play-services-nearby (com.google.android.gms.nearby), written from the uses in the
 * tree (the vendored Nearby fragments under app/nearby and rd; no app feature calls Nearby). Plain:
 * the strategy that PublishOptions and SubscribeOptions start with.
 */
package com.google.android.gms.nearby.messages;

public final class Strategy {

    public static final Strategy DEFAULT = new Strategy();

    private Strategy() {
    }
}
