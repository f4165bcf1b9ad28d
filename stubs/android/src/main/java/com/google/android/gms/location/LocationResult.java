// Stand-in for play-services-location's LocationResult: the fixes of one delivery, oldest first;
// getLastLocation() is the newest and is never null (a result is only made with at least one fix).
package com.google.android.gms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationResult {

    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = Collections.unmodifiableList(new ArrayList<>(locations));
    }

    public static LocationResult create(List<Location> locations) {
        // The real create accepts a null or empty list.
        if (locations == null || locations.isEmpty()) {
            throw new IllegalArgumentException("a LocationResult needs at least one location");
        }
        return new LocationResult(locations);
    }

    public Location getLastLocation() {
        return locations.get(locations.size() - 1);
    }

    public List<Location> getLocations() {
        return locations;
    }

    @Override
    public String toString() {
        return "LocationResult[locations: " + locations + "]";
    }
}
