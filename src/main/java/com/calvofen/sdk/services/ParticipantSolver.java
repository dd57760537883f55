/*
 * Binds a ConferenceService and a Participant to a step code, so that one participant operation
 * runs when a promise calls onCall. The selected static routine receives the service, the
 * participant and the caller's Solver.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.models.Participant;

public final class ParticipantSolver implements PromiseSolver {

    public final int kind;
    public final ConferenceService service;
    public final Participant participant;

    public ParticipantSolver(ConferenceService service, Participant participant, int kind) {
        this.kind = kind;
        this.service = service;
        this.participant = participant;
    }

    @Override
    public final void onCall(Solver solver) {
        // Kinds 0 to 3 have their own cases. Kind 4, or any other value, runs enqueueStartAudio.
        // For example, kind 3 with participant p runs ConferenceService.kickStep(service, p,
        // solver).
        switch (kind) {
            case 0: {
                ConferenceService.startRemoteVideoEnqueue(service, participant, solver);
                break;
            }
            case 1: {
                ConferenceService.stopAudioEnqueue(service, participant, solver);
                break;
            }
            case 3: {
                ConferenceService.kickStep(service, participant, solver);
                break;
            }
            case 2: {
                ConferenceService.stopRemoteVideoEnqueue(service, participant, solver);
                break;
            }
            default: {
                ConferenceService.enqueueStartAudio(service, participant, solver);
                break;
            }
        }
    }
}
