// Video SDK enum (missing from the SDK copy): which invitation modes are tried, in order.
package com.calvofen.sdk.push.center.management;

import java.util.Arrays;
import java.util.List;

public enum EnforcedNotificationMode {
    FULLSCREEN_INCOMING_CALL(NotificationMode.FULLSCREEN_INCOMING_CALL, NotificationMode.NONE);

    private final List<NotificationMode> modes;

    EnforcedNotificationMode(NotificationMode... modes) {
        this.modes = Arrays.asList(modes);
    }

    public List<NotificationMode> getModes() {
        return modes;
    }
}
