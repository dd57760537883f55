// Stand-in for com.google.android.gms.location.LocationServices (Google Play services' location API). The registry
// serves play-services-location, but its client asks Google Play services on the phone, which the host does not have:
// here the client reads the phone's last known location from Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
