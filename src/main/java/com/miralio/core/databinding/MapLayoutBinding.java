/*
 * Binds the map layout: a LinearLayout root holding a RelativeLayout container and a Maps SDK
 * MapView. Inflate builds it from R.layout.map_layout and passes it to bind. bind requires both
 * children and throws naming the first one missing.
 */
package com.miralio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.miralio.core.R;

public final class MapLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout mapLayout;

  /**
   * bind only locates this view and calls none of its lifecycle methods. Showing the map is left
   * to whoever holds the binding forwarding those calls.
   */
  @NonNull
  public final MapView mapView;

  private MapLayoutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout mapLayout,
      @NonNull MapView mapView) {
    this.rootView = rootView;
    this.mapLayout = mapLayout;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the returned root is the new LinearLayout. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.map_layout;
      // map_layout is checked first. If both children are absent, the error names this id.
      RelativeLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the snake_case ids, so the layout must use exactly
      // that spelling.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new MapLayoutBinding((LinearLayout) rootView, mapLayout, mapView);
    }
    // id holds whichever of the two lookups failed, and its full resource name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
