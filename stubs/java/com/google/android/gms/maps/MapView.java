// Stand-in for play-services-maps' MapView: the real one needs Google Play services' map renderer, which is not
// present here (under Robolectric its map never becomes ready). A plain view that hands a GoogleMap to
// getMapAsync and shows each marker as a line of text (title and position) on a plain background.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MapView extends LinearLayout {
  private final GoogleMap map = new GoogleMap(this);

  public MapView(Context context) {
    this(context, null);
  }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    setBackgroundColor(0xFFE8EEE0);
  }

  public void getMapAsync(OnMapReadyCallback callback) {
    post(() -> callback.onMapReady(map));
  }

  public void onCreate(Bundle savedInstanceState) {
  }

  public void onStart() {
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void onStop() {
  }

  public void onDestroy() {
  }
}
