/*
 * Stand-in for play-services-nearby (com.google.android.gms.nearby), written from the uses in the
 * tree (the vendored Nearby fragments under app/nearby and rd; no app feature calls Nearby). Plain:
 * only passed along, so it carries nothing.
 */
package com.google.android.gms.nearby.connection;

public final class PayloadTransferUpdate {
}
