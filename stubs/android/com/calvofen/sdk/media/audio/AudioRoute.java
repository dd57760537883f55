// Video SDK enum (missing from the SDK copy): where sound is played.
package com.calvofen.sdk.media.audio;

public enum AudioRoute {
    ROUTE_PHONE, ROUTE_SPEAKER
}
