// Video SDK invitation (missing from the SDK copy): an invitation to a conference, read from a push message's data.
package com.calvofen.sdk.push.center.invitation;

import java.util.Map;

public class InvitationBundle {
    public final String conferenceId;
    public final String conferenceAlias;
    public final String inviterName;
    public final Map<String, String> data;

    public Map<String, String> asMap() {
        return data;
    }

    public InvitationBundle(Map<String, String> data) {
        this.data = data;
        conferenceId = data.get("ConfId");
        conferenceAlias = data.get("ConfAlias");
        inviterName = data.get("InviterName");
    }
}
