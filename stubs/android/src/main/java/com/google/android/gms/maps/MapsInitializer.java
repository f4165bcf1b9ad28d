// Stand-in for play-services-maps' MapsInitializer: the stand-in map needs no set-up, so this only
// answers success (ConnectionResult.SUCCESS, 0).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        // Always success here, unlike the real call, which can fail.
        return 0;
    }
}
