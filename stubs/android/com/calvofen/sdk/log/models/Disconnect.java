// Video SDK session report (missing from the SDK copy).
package com.calvofen.sdk.log.models;

public class Disconnect {
    public final String sessionId;

    public Disconnect(String sessionId) {
        this.sessionId = sessionId;
    }
}
