// Stand-in for play-services-maps' Marker (see com.google.android.gms.maps.MapView): what addMarker returns.
package com.google.android.gms.maps.model;

public final class Marker {
}
