/*
 * Wraps one of two deferred ConferenceService tasks in a Runnable. Kind 0 carries a String and a
 * PeerInformation for ConferenceService$1.handlePeerInformation. Kind 1 carries a DvcClientDump
 * and a Solver for ConferenceService.writeDumpToCache. Kind 0 stores its String in dump and its
 * PeerInformation in solver, so run casts those two fields differently for each kind.
 */
package com.calvofen.sdk.services;

import com.calvofen.android.media.client.DvcClientDump;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.utils.PeerInformation;

public final class ConferenceRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object dump;
    public final Object solver;

    public ConferenceRunnable(ConferenceService$1 target, String dump, PeerInformation solver) {
        this.kind = 0;
        this.target = target;
        this.dump = dump;
        this.solver = solver;
    }

    public ConferenceRunnable(ConferenceService targetService, DvcClientDump dump, Solver solver) {
        this.kind = 1;
        this.target = targetService;
        this.dump = dump;
        this.solver = solver;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ConferenceService$1.handlePeerInformation((ConferenceService$1) target,
                        (String) dump,
                        (PeerInformation) solver);
                break;
            }
            // Only kind 1, from the ConferenceService constructor, reaches this branch.
            default: {
                ConferenceService.writeDumpToCache((ConferenceService) target,
                        (DvcClientDump) dump,
                        (Solver) solver);
                break;
            }
        }
    }

}
