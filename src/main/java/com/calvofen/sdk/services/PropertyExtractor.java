/*
 * Reads one property from the value passed to apply, and also acts as an HTTP result callback and
 * as a Boolean consumer. apply picks the getter by kind. onResult routes a retrofit2 response and
 * its okhttp3 body to an invite or join handler. call forwards a Boolean to
 * MediaDeviceService.consumeResult. Instances hold only kind, so the shared constants can be
 * reused by any caller.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.json.Event;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

/**
 * Stateless extractors shared through the constants below. kind picks the property read in apply
 * and the handler in onResult, while call ignores it.
 */
public final class PropertyExtractor implements HttpHelper.HttpCallback, Opt.Call, ThenVoid {

    public static final PropertyExtractor EVENT_TYPE = new PropertyExtractor(0);
    /**
     * PARTICIPANT_EXTERNAL_ID, PARTICIPANT_EXTERNAL_ID_ALT and PARTICIPANT_EXTERNAL_ID_SECOND run
     * identical branches, each reading ParticipantInfo.getExternalId.
     */
    public static final PropertyExtractor PARTICIPANT_EXTERNAL_ID = new PropertyExtractor(1);
    public static final PropertyExtractor CONFERENCE_TYPE = new PropertyExtractor(2);
    public static final PropertyExtractor PARTICIPANT_EXTERNAL_ID_ALT = new PropertyExtractor(3);
    public static final PropertyExtractor PARTICIPANT_EXTERNAL_ID_SECOND = new PropertyExtractor(4);
    /**
     * OUTPUT_MUTED and MUTED return a MediaSDK flag boxed as a Boolean, because apply returns
     * Object.
     */
    public static final PropertyExtractor OUTPUT_MUTED = new PropertyExtractor(5);
    public static final PropertyExtractor EVENT_TYPE_FALLBACK = new PropertyExtractor(6);
    public static final PropertyExtractor MUTED = new PropertyExtractor(7);

    public static final PropertyExtractor EVENT_TYPE_DEFAULT = new PropertyExtractor(8);
    public static final PropertyExtractor PARTICIPANT_ID = new PropertyExtractor(9);
    public static final PropertyExtractor EVENT_TYPE_LAST = new PropertyExtractor(10);

    public final int kind;

    public PropertyExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object object) {
        // Each branch casts its input to the type its kind expects, so a mismatched input throws
        // ClassCastException. For example, PARTICIPANT_ID.apply(session) casts to SessionService
        // and returns getParticipantId().
        switch (kind) {
            case 1: {
                return ((ParticipantInfo) object).getExternalId();
            }
            case 2: {
                return ((ConferenceInformation) object).getConferenceType();
            }
            case 3: {
                return ((ParticipantInfo) object).getExternalId();
            }
            case 4: {
                return ((ParticipantInfo) object).getExternalId();
            }
            case 5: {
                return ((MediaSDK) object).isOutputMuted();
            }
            case 7: {
                return ((MediaSDK) object).isMuted();
            }
            case 9: {
                return ((SessionService) object).getParticipantId();
            }
            // Kinds 0, 6, 8 and 10, and any unlisted value, expect an Event. So EVENT_TYPE,
            // EVENT_TYPE_FALLBACK, EVENT_TYPE_DEFAULT and EVENT_TYPE_LAST all read the same
            // getType.
            default: {
                return ((Event) object).getType();
            }
        }
    }

    @Override
    public void call(Object o) {
        // A non-Boolean argument makes the cast throw ClassCastException. A null passes the cast
        // and reaches consumeResult.
        MediaDeviceService.consumeResult(
            (Boolean) o
        );
    }

    @Override
    public void onResult(retrofit2.Response context, Object object, Throwable reason) {
        // Only EVENT_TYPE (kind 0) goes to ConferenceService$1.onInviteResult, and every other
        // constant goes to ConferenceService.logJoinedResponse. The body is cast to
        // okhttp3.ResponseBody, and context and reason pass through unchanged.
        switch (kind) {
            case 0: {
                ConferenceService$1.onInviteResult(context, (okhttp3.ResponseBody) object, reason);
                break;
            }
            default: {
                ConferenceService.logJoinedResponse(context, (okhttp3.ResponseBody) object, reason);
                break;
            }
        }
    }

}
