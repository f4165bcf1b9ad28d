// Stand-in for play-services-maps' CameraUpdate: a camera move, worked out against the map's current
// camera and view size when the stand-in GoogleMap applies it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Resolver {
        CameraPosition resolve(CameraPosition current, int width, int height, float density);
    }

    final Resolver resolver;

    CameraUpdate(Resolver resolver) {
        this.resolver = resolver;
    }
}
