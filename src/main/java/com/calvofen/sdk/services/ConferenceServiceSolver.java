/*
 * Binds a ConferenceService to a numeric step code so that its static step routines can be passed
 * as promise callbacks. onCall runs the step that kind selects, using the caller's Solver. call
 * turns an HttpHelper.HttpAnswer into whatever listenAfterCreate returns, and find looks up a
 * participant by a String id on the same service.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.sdk.utils.Find;
import com.calvofen.sdk.utils.HttpHelper;

/**
 * call and find ignore kind; only onCall switches on it.
 */
public final class ConferenceServiceSolver implements ThenPromise, PromiseSolver, Find {

    public final int kind;
    public final ConferenceService service;

    /**
     * The switch has only a default branch, so service is stored for every kind value.
     */
    public ConferenceServiceSolver(ConferenceService service, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.service = service;
                break;
        }
    }

    @Override
    public Object call(Object object) {
        return ConferenceService.listenAfterCreate(
            service,
            (HttpHelper.HttpAnswer) object
        );
    }

    @Override
    public Object find(Object o) {
        return service.findParticipantById(
            (String) o
        );
    }

    @Override
    public void onCall(Solver solver) {
        // Kinds 1 to 4 each have a case. Kind 0, or any other value, runs
        // createDvcDumpInBackground.
        switch (kind) {
            case 1: {
                ConferenceService.demoStep(service, solver);
                break;
            }
            case 3: {
                ConferenceService.stopVideoEnqueue(service, solver);
                break;
            }
            case 4: {
                ConferenceService.closeMediaStep(service, solver);
                break;
            }
            case 2: {
                ConferenceService.leaveStep(service, solver);
                break;
            }
            default: {
                ConferenceService.createDvcDumpInBackground(service, solver);
                break;
            }
        }
    }
}
