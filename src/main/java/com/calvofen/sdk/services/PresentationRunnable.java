/*
 * Presentation step that receives the REST endpoint object and a Solver and passes them, with the
 * captured VideoPresentationService, to one of two static helpers. Kind 0 calls h, and any other
 * kind calls e.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.network.endpoints.IRestApiVideoPresentation;
import com.calvofen.sdk.services.abstracts.AbstractPresentationService;

public final class PresentationRunnable implements AbstractPresentationService.RunnablePresentation {

    // selects which of the merged callbacks this instance performs
    public final int kind;
    public final VideoPresentationService service;

    public PresentationRunnable(VideoPresentationService videoPresentationService, int i) {
        this.kind = i;
        this.service = videoPresentationService;
    }

    @Override // com.calvofen.sdk.services.abstracts.AbstractPresentationService.RunnablePresentation
    public final void execute(Object obj, Solver solver) {
        switch (this.kind) {
            case 0:
                VideoPresentationService.h(this.service, (IRestApiVideoPresentation) obj, solver);
                return;
            default:
                VideoPresentationService.e(this.service, (IRestApiVideoPresentation) obj, solver);
                return;
        }
    }
}
