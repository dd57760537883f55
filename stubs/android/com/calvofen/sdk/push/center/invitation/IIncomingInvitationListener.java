// Video SDK invitation listener (missing from the SDK copy): an app's handler of incoming and cancelled invitations.
package com.calvofen.sdk.push.center.invitation;

import android.content.Context;

public interface IIncomingInvitationListener {
    void onInvitation(Context context, InvitationBundle invitation);

    void onInvitationCanceled(Context context, String conferenceId);
}
