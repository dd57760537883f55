// Video SDK enum (missing from the SDK copy): an audio device's kind.
package com.calvofen.audio2.devices.description;

public enum DeviceType {
    INTERNAL_SPEAKER, EXTERNAL_SPEAKER, WIRED_HEADSET, BLUETOOTH, NORMAL_MEDIA
}
