/*
 * Reduces Wi-Fi connection info to one flag: connected is true only when the WifiInfo is present
 * and reports a non-empty SSID.
 */
package com.calvofen.sdk.services.telemetry.network.wifi;

import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.calvofen.sdk.utils.Opt;

public class Wifi {
    public boolean connected;

    public Wifi(WifiInfo networkInfo) {
        this.connected = Opt.of(networkInfo)
                .then(Wifi::hasSsid)
                .or(false);
    }

    private static Boolean hasSsid(WifiInfo networkInfo) {
        return !TextUtils.isEmpty(networkInfo.getSSID());
    }
}
