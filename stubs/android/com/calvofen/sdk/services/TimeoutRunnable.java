// Video SDK telecom timeout (missing from the SDK copy): when no one joined the conference in time, it says so on the
// bus and leaves, unless it was cancelled first.
package com.calvofen.sdk.services;

import com.calvofen.sdk.events.sdk.ConferenceTimeoutNoParticipantsJoinedEvent;

import org.greenrobot.eventbus.EventBus;

public class TimeoutRunnable implements Runnable {
    private final ConferenceService service;
    private final EventBus eventBus;
    private final long timeout;
    private volatile boolean canceled;
    private volatile boolean triggered;

    public TimeoutRunnable(ConferenceService service, EventBus eventBus, long timeout) {
        this.service = service;
        this.eventBus = eventBus;
        this.timeout = timeout;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isTriggered() {
        return triggered;
    }

    @Override
    public void run() {
        if (canceled) return;
        triggered = true;
        eventBus.post(new ConferenceTimeoutNoParticipantsJoinedEvent(timeout));
        service.leave().then(result -> {
        }).error(Throwable::printStackTrace);
    }
}
