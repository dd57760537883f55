// Video SDK subscription kind (missing from the SDK copy): the conference events a subscription asks for, with the
// type name the server knows each by.
package com.calvofen.sdk.push.center.subscription;

public enum Subscription {
    Created("Conference.Created"), Ended("Conference.Ended"), ParticipantJoined("Participant.Joined"),
    ParticipantLeft("Participant.Left"), Invitation("Invitation");

    public final String type;

    Subscription(String type) {
        this.type = type;
    }
}
