// Video SDK enum (missing from the SDK copy): a conference's state.
package com.calvofen.sdk.services.conference.information;

public enum ConferenceStatus {
    DEFAULT, JOINING, JOINED, FIRST_PARTICIPANT, NO_MORE_PARTICIPANT, LEAVING, LEFT, ENDED, DESTROYED, ERROR
}
