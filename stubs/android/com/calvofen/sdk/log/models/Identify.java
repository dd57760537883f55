// Video SDK session report (missing from the SDK copy).
package com.calvofen.sdk.log.models;

public class Identify {
    public final String sessionId;
    public final boolean isQuickLogin;

    public Identify(String sessionId, boolean isQuickLogin) {
        this.sessionId = sessionId;
        this.isQuickLogin = isQuickLogin;
    }
}
