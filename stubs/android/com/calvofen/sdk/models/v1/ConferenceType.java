// Video SDK enum (missing from the SDK copy): a conference's kind.
package com.calvofen.sdk.models.v1;

public enum ConferenceType {
    SDK_CONF
}
