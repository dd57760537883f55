/*
 * Offers ten shared instances of a callback that maps participant events, lists, responses, files,
 * media devices and providers to a derived value, plus one codec filter. Only apply_2 depends on
 * index. apply runs the same codec check for every instance.
 */
package app.calvofen.mapping;

import android.media.MediaCodecInfo;

import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.sdk.services.notification.internal.EventParticipant;
import com.calvofen.sdk.services.notification.internal.WebSocketParticipantJoined;
import com.calvofen.sdk.services.notification.internal.WebSocketParticipantLeft;
import com.calvofen.sdk.services.notification.internal.WebsocketConferenceStatusNotificationEvent;
import com.calvofen.sdk.services.telemetry.codec.Codec;
import com.calvofen.sdk.services.telemetry.rest.TelemetryConfiguration;
import com.calvofen.sdk.telemetry.utils.IO;
import com.calvofen.sdk.utils.MapFilter;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.sdk.views.ViewFactory;

import java.io.File;
import java.util.List;


/**
 * Shared callback whose mapping is chosen by the index it was created with.
 */
public final class ParticipantValueMapper implements Opt.Call, MapFilter {
    public static final ParticipantValueMapper JOINED_PARTICIPANT_MAPPER = new ParticipantValueMapper(0);
    public static final ParticipantValueMapper LEFT_PARTICIPANT_MAPPER = new ParticipantValueMapper(1);
    public static final ParticipantValueMapper CONFERENCE_STATUS_MAPPER = new ParticipantValueMapper(2);
    public static final ParticipantValueMapper DEFAULT_MAPPER = new ParticipantValueMapper(3);
    public static final ParticipantValueMapper LIST_SIZE_MAPPER = new ParticipantValueMapper(4);
    public static final ParticipantValueMapper PARTICIPANT_ID_MAPPER = new ParticipantValueMapper(5);
    public static final ParticipantValueMapper TELEMETRY_CONFIG_MAPPER = new ParticipantValueMapper(6);
    public static final ParticipantValueMapper FILE_EXISTS_MAPPER = new ParticipantValueMapper(7);
    public static final ParticipantValueMapper DEVICE_TYPE_MAPPER = new ParticipantValueMapper(8);
    public static final ParticipantValueMapper EGL_CONTEXT_MAPPER = new ParticipantValueMapper(9);

    /**
     * Drives apply_2's switch. Values 3 and 9, and any unlisted value, fall through to the EGL
     * context branch, so DEFAULT_MAPPER and EGL_CONTEXT_MAPPER behave alike.
     */
    public final int index;

    public ParticipantValueMapper(int index) {
        this.index = index;
    }

    @Override
    public Object apply_2(Object value) {
        // Every branch casts value to its expected type, so a mismatched argument fails with
        // ClassCastException before any work is done.
        switch (index) {
            case 0: return WebSocketParticipantJoined.c((EventParticipant) value);
            case 1: return WebSocketParticipantLeft.d((EventParticipant) value);
            case 2: return WebsocketConferenceStatusNotificationEvent.d((EventParticipant) value);
            // Returns the element count boxed as an Integer. For example, a three-element list
            // yields 3 and an empty list yields 0.
            case 4: return ((List<?>) value).size();
            case 5: return ((retrofit2.Response) value).content.value;
            case 6: return TelemetryConfiguration.b((TelemetryConfiguration.WebRtc) value);
            // Returns whatever IO.existsFile reports for the file, boxed because apply_2 returns
            // Object.
            case 7: return IO.existsFile((File) value);
            case 8: return ((MediaDevice) value).deviceType();
            default: return ((ViewFactory.MediaProvider) value).getEglContext();
        }
    }

    /**
     * Ignores index: the filter result comes only from Codec.c applied to the codec capabilities.
     */
    @Override
    public boolean apply(Object value) {
        return Codec.c((MediaCodecInfo.CodecCapabilities) value);
    }
}
