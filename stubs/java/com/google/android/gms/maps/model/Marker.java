// Stand-in for play-services-maps' Marker (no map SDK here): a marker the map holds, as added.
package com.google.android.gms.maps.model;

public final class Marker {
    final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
