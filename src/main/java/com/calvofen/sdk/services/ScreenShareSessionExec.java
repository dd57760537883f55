/*
 * Each constant forwards a Boolean promise result and its solver to one service: SCREEN_SHARE to
 * the screen share service and SESSION to the session service; a non-Boolean result fails the
 * cast.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.solve.PromiseExec;
import com.calvofen.promise.solve.Solver;

public enum ScreenShareSessionExec implements PromiseExec{
        SCREEN_SHARE, SESSION;

        @Override
        public void onCall(Object result, Solver solver) {
            switch (this) {
                case SCREEN_SHARE:
                    ScreenShareService.onToggleScreenShareResult((Boolean) result, solver);
                    break;
                case SESSION:
                    SessionService.resolveSessionResult((Boolean) result, solver);
                    break;
            }
        }
    }
