/*
 * Promise-queue step that, when run, calls one of four static ConferenceService functions. Each
 * call gets the captured service, Participant and Solver, plus the Runnable the queue passes in.
 * Kinds 0, 1 and 2 select P, r and g0. Every other value selects D.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.utils.PromiseQueueManager;

public final class LocalAttachmentDao implements PromiseQueueManager.RunnableNext {

    // selects which of the merged callbacks this instance performs
    public final int kind;
    public final ConferenceService conferenceService;
    public final Participant participant;
    public final Solver solver;

    public LocalAttachmentDao(ConferenceService conferenceService, Participant participant, Solver solver, int i) {
        this.kind = i;
        this.conferenceService = conferenceService;
        this.participant = participant;
        this.solver = solver;
    }

    @Override
    public final void run(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ConferenceService.P(this.conferenceService, this.participant, this.solver, runnable);
                return;
            case 1:
                ConferenceService.r(this.conferenceService, this.participant, this.solver, runnable);
                return;
            case 2:
                ConferenceService.g0(this.conferenceService, this.participant, this.solver, runnable);
                return;
            default:
                ConferenceService.D(this.conferenceService, this.participant, this.solver, runnable);
                return;
        }
    }
}
