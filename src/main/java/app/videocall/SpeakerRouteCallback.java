/*
 * Shared audio callback that, whenever devices are reported, switches the audio route from
 * ROUTE_PHONE to ROUTE_SPEAKER.
 */
package app.videocall;

import com.calvofen.CalvofenSDK;
import com.calvofen.sdk.media.audio.AudioRoute;
import com.calvofen.sdk.media.audio.SoundManager;
import com.calvofen.audio2.devices.MediaDevice;

import java.util.List;

public final class SpeakerRouteCallback implements SoundManager.Call<List<MediaDevice>> {

    public static final SpeakerRouteCallback INSTANCE = new SpeakerRouteCallback();

    @Override
    public final void apply(List<MediaDevice> audioDevices) {

        // Only ROUTE_PHONE is switched and any other current route stays, so calls after the
        // switch change nothing.
        if (CalvofenSDK.audio().currentRoute() == AudioRoute.ROUTE_PHONE) {
            CalvofenSDK.audio().setAudioRoute(AudioRoute.ROUTE_SPEAKER);
        }
    }
}
