// Video SDK subscription (missing from the SDK copy, beside its siblings): to the invitations sent to the participant;
// it goes to the server.
package com.calvofen.sdk.push.center.subscription.register;

import com.calvofen.sdk.push.center.subscription.Subscription;

public class SubscribeInvitation extends BaseSubscription {
    public SubscribeInvitation() {
        super(Subscription.Invitation, true);
    }
}
