package com.calvofen.sdk.services;

import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.PromiseQueueManager;

/**
 * Acts both as the HTTP callback and as a queue step for a single solver.
 */
public final class ConferenceHttpCallback implements HttpHelper.HttpCallback, PromiseQueueManager.RunnableNext {
    public final ConferenceService conferenceService;
    public final Solver solver;

    public ConferenceHttpCallback(ConferenceService conferenceService, Solver solver, int type) {
        this.conferenceService = conferenceService;
        this.solver = solver;
    }

    @Override
    public void onResult(retrofit2.Response context, Object result, Throwable error)
    {
        // result must be a okhttp3.ResponseBody. It is passed on together with any error, so onHttpResult
        // handles both success and failure.
        ConferenceService.onHttpResult(this.conferenceService, this.solver, context, (okhttp3.ResponseBody) result, error);
    }

    @Override
    public void run(Runnable runnable) {
        ConferenceService.stopVideoStep(this.conferenceService, this.solver, runnable);
    }
}
