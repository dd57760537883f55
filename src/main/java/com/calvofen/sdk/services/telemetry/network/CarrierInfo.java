/*
 * Holds one carrier's name, country and display name, and the Opt chains put an empty string in
 * place of any null argument.
 */
package com.calvofen.sdk.services.telemetry.network;

import com.calvofen.sdk.utils.Opt;

public class CarrierInfo {
    public String name;
    public String country;
    public CharSequence displayName;

    public CarrierInfo(CharSequence name, String country, CharSequence displayName) {
        this.name = Opt.of(name).then(CharSequence::toString).or("");
        this.country = Opt.of(country).or("");
        this.displayName = Opt.of(displayName).or("");
    }
}
