/*
 * Stand-in for Google Maps' GoogleMap (see SupportMapFragment): keeps its markers, camera and
 * click listener instead of drawing them.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Records markers, camera and click listener without drawing or ever calling the listener; unlike
 * Google Maps, addMarker returns nothing here.
 */
public class GoogleMap {

    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraUpdate camera;
    private OnMapClickListener onMapClickListener;

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public CameraUpdate getCamera() {
        return camera;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }
}
