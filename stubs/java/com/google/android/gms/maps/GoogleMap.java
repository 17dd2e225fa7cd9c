// Stand-in for Google Maps: keeps the lines and markers added to it and the camera, and has its
// MapView redraw them.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * addPolyline and addMarker return nothing here, unlike Google Maps, which returns the added
 * Polyline or Marker.
 */
public final class GoogleMap {
    final List<PolylineOptions> polylines = new ArrayList<>();
    final List<MarkerOptions> markers = new ArrayList<>();
    LatLng target = new LatLng(20, 130);
    float zoom = 3;
    private final MapView mView;

    GoogleMap(MapView view) {
        mView = view;
    }

    public void clear() {
        polylines.clear();
        markers.clear();
        mView.invalidate();
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
        mView.invalidate();
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        mView.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        mView.invalidate();
    }
}
