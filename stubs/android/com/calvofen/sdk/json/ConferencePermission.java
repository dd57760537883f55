// Video SDK enum (missing from the SDK copy): what a participant may send.
package com.calvofen.sdk.json;

public enum ConferencePermission {
    SEND_AUDIO, SEND_VIDEO, SHARE_SCREEN
}
