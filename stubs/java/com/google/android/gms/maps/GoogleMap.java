// Stand-in for play-services-maps' GoogleMap (see MapView): markers become text lines in the map view; the camera
// position is kept.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
  private final MapView view;
  private CameraUpdate camera;

  GoogleMap(MapView view) {
    this.view = view;
  }

  public Marker addMarker(MarkerOptions options) {
    TextView line = new TextView(view.getContext());
    LatLng position = options.getPosition();
    line.setText(options.getTitle() + " (" + position.latitude + ", " + position.longitude + ")");
    line.setPadding(24, 24, 24, 24);
    view.addView(line);
    return new Marker();
  }

  public void moveCamera(CameraUpdate update) {
    camera = update;
  }
}
