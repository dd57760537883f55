/*
 * Reports a conference's status as a ConferenceStatus, an optional Conference with its alias, and
 * an optional error, through four constructors that fill different subsets of the fields.
 */
package com.calvofen.sdk.events.sdk;

import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.services.conference.information.ConferenceStatus;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromSDK;
import com.calvofen.sdk.utils.NoDocumentation;

@Annotate
@FromSDK
public class ConferenceStatusUpdatedEvent {
    public String conferenceAlias;
    public Conference conference;
    /**
     * Starts as DEFAULT, which only the no-argument constructor keeps; the other constructors
     * overwrite it with their argument, even if that is null.
     */
    public ConferenceStatus state = ConferenceStatus.DEFAULT;
    public Throwable error;

    @NoDocumentation
    public ConferenceStatusUpdatedEvent() {
    }

    @NoDocumentation
    public ConferenceStatusUpdatedEvent(String conferenceAlias, ConferenceStatus state) {
        this.conferenceAlias = conferenceAlias;
        this.state = state;
    }

    @NoDocumentation
    public ConferenceStatusUpdatedEvent(Conference conference, ConferenceStatus state) {
        this.conference = conference;
        // Alias is read from the conference, so passing a null conference throws
        // NullPointerException here.
        this.conferenceAlias = conference.getAlias();
        this.state = state;
    }

    @NoDocumentation
    public ConferenceStatusUpdatedEvent(Conference conference, ConferenceStatus state, Throwable error) {
        this.conference = conference;
        this.conferenceAlias = conference.getAlias();
        this.state = state;
        // Only this constructor sets error; every other constructor leaves it null.
        this.error = error;
    }
}
