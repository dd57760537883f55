// Video SDK enum (missing from the SDK copy): how an invitation is shown.
package com.calvofen.sdk.push.center.management;

public enum NotificationMode {
    NONE, FULLSCREEN_INCOMING_CALL
}
