/*
 * Gathers network facts for telemetry: carriers() hands off to a CarrierProvider16 built in the
 * public constructor, and wifiInfo() wraps the current Wi-Fi connection info. Both depend on the
 * Context constructor having set the fields.
 */
package com.calvofen.sdk.services.telemetry.network;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.calvofen.sdk.services.telemetry.network.carriers.CarrierProvider16;
import com.calvofen.sdk.services.telemetry.network.wifi.Wifi;
import com.calvofen.sdk.utils.Opt;

import java.util.List;

public class NetworkInformationProvider {
    private CarrierProvider carrierProvider;
    private WifiManager wifiManager;
    private TelephonyManager telephonyManager;

    /**
     * Leaves all fields null; only the Context constructor sets them.
     */
    private NetworkInformationProvider() {
    }

    public List<CarrierInfo> carriers() {
        return carrierProvider.carriers();
    }

    /**
     * Returns null when no WifiManager was obtained; otherwise a Wifi built from
     * getConnectionInfo().
     */
    public Wifi wifiInfo() {
        return Opt.of(wifiManager)
                .then(WifiManager::getConnectionInfo)
                .then(Wifi::new)
                .orNull();
    }

    public NetworkInformationProvider(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        carrierProvider = new CarrierProvider16(context);
    }
}
