/*
 * Carries an InvitationBundle as a notification event, either passed to the one-argument
 * constructor or assigned to the public field after using the empty constructor.
 */
package com.calvofen.sdk.push.center.subscription.event;

import com.calvofen.sdk.push.center.invitation.InvitationBundle;
import com.calvofen.sdk.push.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

@Annotate
public class InvitationReceivedNotificationEvent implements BaseNotificationEvent {
    public InvitationBundle invitation;

    @NoDocumentation
    public InvitationReceivedNotificationEvent() {
    }

    @NoDocumentation
    public InvitationReceivedNotificationEvent(InvitationBundle invitation) {
        this.invitation = invitation;
    }
}
