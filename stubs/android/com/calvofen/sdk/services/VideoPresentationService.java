// Video SDK video presentation service (missing from the SDK copy): keeps the presentation the socket announced and
// hands each presentation event on to the SDK's event bus, where the call screen listens.
package com.calvofen.sdk.services;

import com.calvofen.sdk.json.VideoPresentationPaused;
import com.calvofen.sdk.json.VideoPresentationPlay;
import com.calvofen.sdk.json.VideoPresentationSeek;
import com.calvofen.sdk.json.VideoPresentationStarted;
import com.calvofen.sdk.json.VideoPresentationStopped;

public class VideoPresentationService extends AbstractCalvofenService {
    private VideoPresentationStarted current;

    public VideoPresentationService(SdkEnvironmentHolder holder) {
        super(holder);
    }

    public VideoPresentationStarted getCurrentPresentation() {
        return current;
    }

    public void onInternalServiceEvent(VideoPresentationStarted event) {
        current = event;
        getEventBus().post(event);
    }

    public void onInternalServiceEvent(VideoPresentationPlay event) {
        getEventBus().post(event);
    }

    public void onInternalServiceEvent(VideoPresentationPaused event) {
        getEventBus().post(event);
    }

    public void onInternalServiceEvent(VideoPresentationSeek event) {
        getEventBus().post(event);
    }

    public void onInternalServiceEvent(VideoPresentationStopped event) {
        current = null;
        getEventBus().post(event);
    }
}
