// Video SDK session report (missing from the SDK copy).
package com.calvofen.sdk.log.models;

public class Connect {
    public final String sessionId;

    public Connect(String sessionId) {
        this.sessionId = sessionId;
    }
}
