// Stand-in for play-services-maps' BitmapDescriptor: names the image of a marker (here a drawable
// resource id), which the stand-in MapView draws.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Not in the real API: the drawable resource this descriptor was made from. */
    public int getResourceId() {
        return resourceId;
    }
}
