// Video SDK file presentation service (missing from the SDK copy): hands each file presentation event the socket
// brings on to the SDK's event bus.
package com.calvofen.sdk.services;

import com.calvofen.sdk.json.FileConverted;
import com.calvofen.sdk.json.FilePresentationStarted;
import com.calvofen.sdk.json.FilePresentationStopped;
import com.calvofen.sdk.json.FilePresentationUpdated;

public class FilePresentationService extends AbstractCalvofenService {
    public FilePresentationService(SdkEnvironmentHolder holder) {
        super(holder);
    }

    public void onInternalServiceEvent(FilePresentationUpdated event) {
        getEventBus().post(event);
    }

    public void onInternalServiceEvent(FileConverted event) {
        getEventBus().post(event);
    }

    public void onInternalServiceEvent(FilePresentationStopped event) {
        getEventBus().post(event);
    }

    public void onInternalServiceEvent(FilePresentationStarted event) {
        getEventBus().post(event);
    }
}
