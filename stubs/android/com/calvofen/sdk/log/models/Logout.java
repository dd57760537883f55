// Video SDK session report (missing from the SDK copy).
package com.calvofen.sdk.log.models;

public class Logout {
    public final String sessionId;

    public Logout(String sessionId) {
        this.sessionId = sessionId;
    }
}
