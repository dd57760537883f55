/*
 * Resolves a stored solver either from a promise result, through call, or from a pending peer's
 * SDP message, through onMessage; type decides how call casts the result before resolving.
 */
package com.calvofen.sdk.services;

import com.calvofen.android.media.client.DvcClientDump;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.media.peer.PendingPeerCallback;
import com.calvofen.sdk.media.peer.SdpMessage;
import com.calvofen.sdk.models.Conference;

public final class ConferenceResultCallback implements ThenVoid, PendingPeerCallback {
    public final int type;
    public final Solver solver;

    public ConferenceResultCallback(Solver solver, int type)
    {
        this.type = type;
        switch (this.type)
        {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                this.solver = solver;
                break;
            default:
                this.solver = solver;
                break;
        }
    }

    public void call(Object result) {
        // Types 0, 2 and 5 resolve with a Conference, 4 with a Boolean, 1 passes an Integer to the
        // conference service, and 3 or any other value takes the default DvcClientDump cast, so
        // the result must match the type chosen at construction or the cast throws.
        switch (this.type) {
            case 0:
                this.solver.resolve((Conference) result);
                break;
            case 1:
                ConferenceService.resolveTrueOnSuccess(this.solver, (Integer) result);
                break;
            case 2:
                this.solver.resolve((Conference) result);
                break;
            case 4:
                this.solver.resolve((Boolean) result);
                break;
            case 5:
                this.solver.resolve((Conference) result);
                break;
            default:
                this.solver.resolve((DvcClientDump) result);
                break;
        }
    }

    /**
     * Ignores type and resolves with the message as received.
     */
    public void onMessage(SdpMessage message) {
        this.solver.resolve(message);
    }

}
