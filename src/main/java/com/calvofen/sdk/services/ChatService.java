/*
 * Carries chat over conference commands. An outgoing ChatMessage is wrapped with the session's
 * participant as owner, serialised to JSON and sent through CommandService to the conference id.
 * An incoming MessageReceived event is mapped back to an internal message, and its owner is
 * resolved through the conference service. The message is then reposted as a ChatMessageEvent.
 */
package com.calvofen.sdk.services;

import com.calvofen.CalvofenSDK;
import com.calvofen.promise.Promise;
import com.calvofen.sdk.events.sdk.MessageReceived;
import com.calvofen.sdk.factories.EventsFactory;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v2.ChatMessage;
import com.calvofen.sdk.services.chat.ChatMessageEvent;
import com.calvofen.sdk.services.chat.InternalChatMessage;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

@Annotate
public class ChatService extends AbstractCalvofenService {

    /**
     * @hide
     */
    @NoDocumentation
    public ChatService(SdkEnvironmentHolder sdkEnvironmentHolder) {
        super(sdkEnvironmentHolder);
    }

    /**
     * @hide
     */
    @Subscribe
    public void onEvent(MessageReceived received) {
        // If mapping fails to produce a message, the event is dropped without any repost.
        InternalChatMessage mappedMessage = EventsFactory.mapping(received.message, InternalChatMessage.class);
        ConferenceService conferenceService = CalvofenSDK.conference();
        if(null != conferenceService && null != mappedMessage) {
            // The owner is looked up by the id carried in the message, so the event carries the
            // conference service's Participant object.
            Participant owner = conferenceService.findParticipantById(mappedMessage.ownerId);
            // Posted through EventBus.getDefault(), not through this service's getEventBus().
            EventBus.getDefault().post(new ChatMessageEvent(owner, new ChatMessage(mappedMessage)));
        }
    }

    /**
     * Send a ChatMessage to a Conference
     *
     * @param conference of the current call
     * @param message to send
     * @return Promise of the message sent state.
     */
    public Promise<Boolean> sendMessage(Conference conference, ChatMessage message) {
        // Both services are read from the static CalvofenSDK accessors at send time, not held by
        // this service.
        SessionService session = CalvofenSDK.session();
        CommandService command = CalvofenSDK.command();

        if (null != session && null != command) {
            Participant owner = new Participant(session.getParticipantId(), session.getParticipantInfo());
            InternalChatMessage messageToSend = new InternalChatMessage("Chat_Message", owner, message);
            String json = EventsFactory.getJson(messageToSend);
            if (null != json) {
                // The conference must be non-null because getId() is called on it; the result is
                // whatever promise the command service returns.
                return command.send(conference.getId(), json);
            }
        }

        // A missing session, missing command service or failed serialisation all reject with this
        // same exception.
        return Promise.reject(new IllegalStateException("The sdk is not initialized"));
    }

}
