/*
 * Root of the polymorphic JSON event hierarchy. Jackson reads the type property of an incoming
 * object, maps its value to one subclass through the table below, and then fills that subclass.
 * Each subclass's getType must return the same wire name as its JsonTypeName and its entry here,
 * or decoding and type reporting disagree. Wire names need not equal class names; for example,
 * FileSharedEvent maps to FileAddedEvent. An unlisted type value makes EventsFactory.decode fail
 * and return null, so adding an event needs both a subclass and a line in this table.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.calvofen.sdk.events.sdk.QualityIndicators;
import com.calvofen.sdk.events.success.SubscribedConferenceUpdatedEvent;
import com.calvofen.sdk.events.v3.ActiveSpeakerChangeEvent;
import com.calvofen.sdk.events.v3.DvcsMetricEvent;
import com.calvofen.sdk.events.v3.VideoForwardedChangedEvent;
import com.calvofen.sdk.events.websocket.RenegociationEndedEvent;
import com.calvofen.sdk.services.notification.internal.WebSocketConferenceCreated;
import com.calvofen.sdk.services.notification.internal.WebSocketConferenceEnded;
import com.calvofen.sdk.services.notification.internal.WebSocketParticipantJoined;
import com.calvofen.sdk.services.notification.internal.WebSocketParticipantLeft;
import com.calvofen.sdk.services.notification.internal.WebsocketConferenceStatusNotificationEvent;

/**
 * PROPERTY with NAME means the discriminator is a sibling key named type inside the same object.
 * For example, {"type":"BroadcastEvent","message":"hi","from":"p1"} becomes a BroadcastEvent with
 * message hi and participantId p1. Serializing an Event writes that type key back.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
        // Each entry pairs a wire name with a class, and several names differ from their class.
        // Examples are OwnExternalInvitationsSentEvent for OwnExternalInvitationSentEvent,
        // ConferenceStatusUpdated for SubscribedConferenceUpdatedEvent, VideoPresentationPause for
        // VideoPresentationPaused, and ConferenceEndedNotification for WebSocketConferenceEnded.
        // Look entries up by the string, not the class name. Classes from other packages are
        // listed too, so every decodable event must appear here whatever its package.
        @JsonSubTypes.Type(value = OfferCreated.class, name = "OfferCreated"),
        @JsonSubTypes.Type(value = QualityUpdated.class, name = "QualityUpdated"),
        @JsonSubTypes.Type(value = QualityIndicators.class, name = "QualityIndicators"),
        @JsonSubTypes.Type(value = ConferenceMessageReceived.class, name = "ConferenceMessageReceived"),
        @JsonSubTypes.Type(value = BroadcastEvent.class, name = "BroadcastEvent"),
        @JsonSubTypes.Type(value = ConferenceDestroyedPush.class, name = "ConferenceDestroyedPush"),
        @JsonSubTypes.Type(value = ParticipantUpdated.class, name = "ParticipantUpdated"),
        @JsonSubTypes.Type(value = OwnConferenceCreated.class, name = "OwnConferenceCreatedEvent"),
        @JsonSubTypes.Type(value = UserLogoutEvent.class, name = "UserLogoutEvent"),
        @JsonSubTypes.Type(value = OwnExternalInvitationSentEvent.class, name = "OwnExternalInvitationsSentEvent"),
        @JsonSubTypes.Type(value = ProfileUpdatedEvent.class, name = "ProfileUpdatedEvent"),
        @JsonSubTypes.Type(value = OwnContactRemovedEvent.class, name = "OwnContactRemovedEvent"),
        @JsonSubTypes.Type(value = FileDeletedEvent.class, name = "FileDeletedEvent"),
        @JsonSubTypes.Type(value = FileAddedEvent.class, name = "FileSharedEvent"),
        @JsonSubTypes.Type(value = InvitationReceivedEvent.class, name = "InvitationReceivedEvent"),
        @JsonSubTypes.Type(value = TypingDetection.class, name = "TypingDetection"),
        @JsonSubTypes.Type(value = RecordingStatusUpdatedEvent.class, name = "RecordingStatusUpdated"),
        @JsonSubTypes.Type(value = FilePresentationUpdated.class, name = "FilePresentationUpdated"),
        @JsonSubTypes.Type(value = FilePresentationStarted.class, name = "FilePresentationStarted"),
        @JsonSubTypes.Type(value = FilePresentationStopped.class, name = "FilePresentationStopped"),
        @JsonSubTypes.Type(value = OwnUserInvited.class, name = "OwnUserInvitedEvent"),
        @JsonSubTypes.Type(value = UserInvited.class, name = "UserInvited"),
        @JsonSubTypes.Type(value = UpdateTokenEvent.class, name = "UpdateToken"),
        @JsonSubTypes.Type(value = ConferenceEnded.class, name = "ConferenceEndedEvent"),
        @JsonSubTypes.Type(value = ParticipantSwitched.class, name = "ParticipantSwitched"),
        @JsonSubTypes.Type(value = ParticipantAdded.class, name = "ParticipantAdded"),
        @JsonSubTypes.Type(value = ParticipantKicked.class, name = "ParticipantKicked"),
        @JsonSubTypes.Type(value = OwnConferenceParticipantSwitch.class, name = "OwnParticipantSwitched"),
        @JsonSubTypes.Type(value = FileConverted.class, name = "FileConvertedEvent"),
        @JsonSubTypes.Type(value = PeerConnectionStatusUpdated.class, name = "PeerConnectionStatusUpdatedEvent"),
        @JsonSubTypes.Type(value = SdkConferenceCreated.class, name = "SdkConferenceCreated"),
        @JsonSubTypes.Type(value = SdkConferenceEnded.class, name = "SdkConferenceEnded"),
        @JsonSubTypes.Type(value = ConferenceStats.class, name = "ConferenceStats"),
        @JsonSubTypes.Type(value = WebsocketConferenceStatusNotificationEvent.class, name = "ConferenceStatusNotification"),
        @JsonSubTypes.Type(value = SubscribedConferenceUpdatedEvent.class, name = "ConferenceStatusUpdated"),
        @JsonSubTypes.Type(value = RenegociationEndedEvent.class, name = "RenegociationEnded"),
        @JsonSubTypes.Type(value = VideoPresentationStarted.class, name = "VideoPresentationStarted"),
        @JsonSubTypes.Type(value = VideoPresentationStopped.class, name = "VideoPresentationStopped"),
        @JsonSubTypes.Type(value = VideoPresentationPlay.class, name = "VideoPresentationPlay"),
        @JsonSubTypes.Type(value = VideoPresentationPaused.class, name = "VideoPresentationPause"),
        @JsonSubTypes.Type(value = VideoPresentationSeek.class, name = "VideoPresentationSeek"),
        @JsonSubTypes.Type(value = WebSocketConferenceEnded.class, name = "ConferenceEndedNotification"),
        @JsonSubTypes.Type(value = WebSocketConferenceCreated.class, name = "ConferenceCreatedNotification"),
        @JsonSubTypes.Type(value = WebSocketParticipantJoined.class, name = "ParticipantJoinedNotification"),
        @JsonSubTypes.Type(value = WebSocketParticipantLeft.class, name = "ParticipantLeftNotification"),
        @JsonSubTypes.Type(value = ActiveSpeakerChangeEvent.class, name = "ActiveSpeakerChangeEvent"),
        @JsonSubTypes.Type(value = DvcsMetricEvent.class, name = "DvcsMetricEvent"),
        @JsonSubTypes.Type(value = VideoForwardedChangedEvent.class, name = "VideoForwardedChanged"),
})
public abstract class Event implements InterfaceEvent {
    // Shared log tag, used by EventsFactory when decoding fails.
    @JsonIgnore
    public final static String TAG = Event.class.getSimpleName();

    // JsonIgnore keeps getType from being written as an ordinary property. The type key comes from
    // JsonTypeInfo instead, so a serialized event carries it once.
    @JsonIgnore
    @Override
    public abstract String getType();
}
