/*
 * Subscription request for the ParticipantJoined event on one conference alias: the private
 * constructor fixes the type and sets the network flag, and the public constructor chains to it
 * before storing the alias.
 */
package com.calvofen.sdk.push.center.subscription.register;

import com.calvofen.sdk.push.center.subscription.Subscription;
import com.calvofen.sdk.push.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

@Annotate
public class SubscribeParticipantJoined extends BaseSubscription {
    @NoDocumentation
    public String conferenceAlias;

    private SubscribeParticipantJoined() {
        super(Subscription.ParticipantJoined, true);
    }

    @Override
    @NoDocumentation
    public String toString() {
        // For alias room1 this gives SubscribeParticipantJoined{conferenceAlias='room1',
        // type='…'}; a null alias shows up as the text null.
        final StringBuilder sb = new StringBuilder("SubscribeParticipantJoined{");
        sb.append("conferenceAlias='").append(conferenceAlias).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public SubscribeParticipantJoined(String conferenceAlias) {
        this();

        this.conferenceAlias = conferenceAlias;
    }
}
