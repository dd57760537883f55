/*
 * Base for carrier lookups: the constructor fetches the TelephonyManager from the given Context,
 * and each subclass builds its carrier list from it.
 */
package com.calvofen.sdk.services.telemetry.network;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.List;

public abstract class CarrierProvider {
    public TelephonyManager telephoneManager;

    public CarrierProvider(Context context) {
        telephoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public abstract List<CarrierInfo> carriers();
}
