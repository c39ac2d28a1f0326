/*
 * Puts one marker per screen item at its latitude and longitude, titled with the localized item
 * title, and moves the camera to the first item at zoom 12. Markers are added only inside the
 * async callback, once the map is ready. The map is a plain MapView, so each fragment lifecycle
 * step (create, start, resume, pause, stop, destroy view) is forwarded to it by hand.
 */
package com.miralio.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.miralio.core.coreui.helpers.LocalizationHelper;
import com.miralio.core.coreui.models.ScreenModel;
import com.miralio.core.databinding.MapLayoutBinding;

/** The screen's locations as markers on a map, the camera on the first one. */
public class aveMapViewFragment extends BaseModuleFragment {
    private MapLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MapLayoutBinding.inflate(inflater, container, false);
        binding.mapView.onCreate(savedInstanceState);
        binding.mapView.getMapAsync(map -> {
            // Without a screen model the map stays empty at its default camera.
            if (screenModel == null) {
                return;
            }
            for (ScreenModel.ListItem item : screenModel.getItems()) {
                LatLng position = new LatLng(item.getLatitude(), item.getLongitude());
                map.addMarker(new MarkerOptions().position(position).title(LocalizationHelper.getLocalizedTitle(item.getTitle())));
                // This compares by reference with the first list element, so the camera moves on
                // the first pass of the loop; get(0) is reached only when the list has at least
                // one item, since the loop body runs only then.
                if (item == screenModel.getItems().get(0)) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 12));
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        binding.mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed before the binding is cleared, because it can't be reached
        // afterwards.
        binding.mapView.onDestroy();
        binding = null;
        super.onDestroyView();
    }
}
