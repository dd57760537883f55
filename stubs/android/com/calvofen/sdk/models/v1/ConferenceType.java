// Video SDK enum (missing from the SDK copy): a conference's kind, read from the id the server gives it.
package com.calvofen.sdk.models.v1;

public enum ConferenceType {
    SDK_CONF;

    public static ConferenceType fromId(String id) {
        for (ConferenceType type : values()) if (type.name().equals(id)) return type;
        return SDK_CONF;
    }
}
