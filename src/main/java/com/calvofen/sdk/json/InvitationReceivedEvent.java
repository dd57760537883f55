/*
 * Models an invitation received over the websocket and turns its loosely filled fields into SDK
 * values. getInviter first reads identity from top-level fields, then fills any gaps from the
 * nested inviter object, and builds a Participant with no null strings. id and type fall back from
 * direct fields to the embedded conference, then to fixed defaults. JSON keys follow the
 * JsonProperty names, and unknown keys are ignored.
 */
package com.calvofen.sdk.json;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v1.Conference;
import com.calvofen.sdk.models.v1.ConferenceType;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.InternalEvent;
import com.calvofen.sdk.utils.Opt;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("InvitationReceivedEvent")
@FromWebsocket
@InternalEvent
public class InvitationReceivedEvent extends Event {

    @JsonProperty("conferenceInfo")
    public Conference conference;

    public String conferenceId;

    @JsonProperty("confAlias")
    public String conferenceAlias;
    @JsonProperty("externalId")
    public String externalId;
    @JsonProperty("externalName")
    public String externalName;
    @JsonProperty("externalAvatarUrl")
    public String externalAvatarUrl;

    public ParticipantInviter inviter;

    /**
     * Holds the value of the confToken key.
     */
    @JsonProperty("confToken")
    public String conference_token;

    @JsonProperty("participantId")
    public String participantId;
    @JsonProperty("userId")
    public String userId;

    public InvitationReceivedEvent() {}

    public Participant getInviter() {
        // Top-level fields are read first; the nested inviter below only fills what is still empty
        // after this step.
        String participant_id = Opt.of(participantId).or(userId);

        String external_id = Opt.of(externalId).orNull();
        String avatar_url = Opt.of(externalAvatarUrl).orNull();
        String name = Opt.of(externalName).orNull();

        // Each inviter value is used only when the matching top-level value is empty. For example,
        // a top-level externalName of "Ann" is kept even when inviter.nickName is "Bob"; if
        // externalName is missing, "Bob" can fill the name.
        if (null != inviter) {
            if (TextUtils.isEmpty(participant_id))
                participant_id = Opt.of(inviter.participantId).orNull();
            if (TextUtils.isEmpty(external_id))
                external_id = Opt.of(inviter.externalId).orNull();
            if (TextUtils.isEmpty(name))
                name = Opt.of(inviter.externalName).or(Opt.of(inviter.nickName).or(""));
            if (TextUtils.isEmpty(avatar_url))
                avatar_url = Opt.of(inviter.externalAvatarUrl).orNull();
        }

        // Normalising here ensures the Participant never receives null. Ids are blanked when null
        // or empty. Name and avatar are checked only for null, because an empty string is already
        // the target value.
        if (TextUtils.isEmpty(participant_id)) participant_id = "";
        if (TextUtils.isEmpty(external_id)) external_id = "";
        if (null == name) name = "";
        if (null == avatar_url) avatar_url = "";

        return new Participant(participant_id, new ParticipantInfo(name, external_id, avatar_url));
    }

    /**
     * Resolves in order: a non-empty conferenceId, then the embedded conference's id if not null,
     * then "". For example, conferenceId "" and a conference id "abc" give "abc".
     */
    public String id() {
        if (!TextUtils.isEmpty(conferenceId)) return conferenceId;

        if (null != conference) {
            String id = conference.getConferenceId();
            if (null != id) return id;
        }

        return "";
    }

    /**
     * Defaults to SDK_CONF when there is no embedded conference or it carries no type.
     */
    public ConferenceType type() {
        if (null != conference && null != conference.getConferenceType())
            return ConferenceType.fromId(conference.getConferenceType());
        return ConferenceType.SDK_CONF;
    }

    @Override
    public String getType() {
        return "InvitationReceivedEvent";
    }

    /**
     * Shape of the nested inviter payload; its userId key is bound to participantId.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public class ParticipantInviter {
        @JsonProperty("userId")
        public String participantId;
        public String nickName;
        public String externalId;
        public String externalName;
        public String externalAvatarUrl;

        public ParticipantInviter() {
        }

        /**
         * Copies the external name into nickName as well, so both name fallbacks in getInviter see
         * the same value.
         */
        public ParticipantInviter(String participant_id, String external_id, String external_avatar_url, String external_name) {
            this();
            participantId = participant_id;
            externalId = external_id;
            externalAvatarUrl = external_avatar_url;
            externalName = external_name;
            nickName = external_name;
        }
    }

}
