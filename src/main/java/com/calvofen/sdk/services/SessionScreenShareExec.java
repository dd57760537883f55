/*
 * Forwards a Boolean result and its solver to the screen share toggle handler or to the session's
 * handler for a finished logout leave, by constant; a non-Boolean result fails the cast.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.solve.PromiseExec;
import com.calvofen.promise.solve.Solver;

public enum SessionScreenShareExec implements PromiseExec {
    SCREEN_SHARE, SESSION;

    @Override
    public void onCall(Object result, Solver solver) {
        switch (this) {
            case SCREEN_SHARE:
                ScreenShareService.onToggleScreenShareResult((Boolean) result, solver);
                break;
            case SESSION:
                SessionService.onLogoutLeaveDone((Boolean) result, solver);
                break;

        }
    }
}
