// Stand-in for play-services-maps' OnMapReadyCallback (no map SDK here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
