// Video SDK enum (missing from the SDK copy): where sound is played; the phone's earpiece wants the proximity sensor.
package com.calvofen.sdk.media.audio;

public enum AudioRoute {
    ROUTE_PHONE, ROUTE_SPEAKER;

    public boolean useProximitySensor() {
        return this == ROUTE_PHONE;
    }
}
