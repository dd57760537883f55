/*
 * Forwards a device list from the sound manager to the audio or sensors service, chosen by the
 * constructor that built the object; apply casts the payload to a List before forwarding it.
 */
package com.calvofen.sdk.services;

import com.calvofen.sdk.media.audio.SoundManager;

import java.util.List;

public final class AudioSensorsCallback implements SoundManager.Call {
    public final int type;
    public final Object object;

    public AudioSensorsCallback(AudioService audioService) {
        this.type = 0;
        object = audioService;
    }

    public AudioSensorsCallback(SensorsService sensorsService) {
        this.type = 1;
        object = sensorsService;
    }

    @Override
    public final void apply(Object other) {
        // Both constructors set type to 0 or 1, so no other value reaches this switch.
        switch (type) {
            case 0:
                AudioService.tryConnectFirstStatic((AudioService) object, (List) other);
                break;
            case 1:
                SensorsService.onDevicesUpdated((SensorsService) object, (List) other);
                break;
        }

    }
}
