// Stand-in for play-services-maps' MarkerOptions (see com.google.android.gms.maps.MapView).
package com.google.android.gms.maps.model;

public final class MarkerOptions {
  private LatLng position;
  private String title;

  /**
   * Accepts null, unlike play-services-maps, which throws when the position is null.
   */
  public MarkerOptions position(LatLng latLng) {
    position = latLng;
    return this;
  }

  public MarkerOptions title(String text) {
    title = text;
    return this;
  }

  public LatLng getPosition() {
    return position;
  }

  public String getTitle() {
    return title;
  }
}
