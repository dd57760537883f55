package com.calvofen.sdk.services.abstracts;

import com.calvofen.CalvofenSDK;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.exceptions.CalvofenSDKNotInitiliazedException;
import com.calvofen.sdk.services.AbstractCalvofenService;
import com.calvofen.sdk.services.SdkEnvironmentHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;



/**
 * Requests keep their solvers in lists or maps until tryUnlock resolves them with a value.
 */
public abstract class AbstractPresentationService<CONSUME_EVENT_TYPE, API_CLASS>
        extends AbstractCalvofenService {

    public List<CONSUME_EVENT_TYPE> presentations = new ArrayList<>();

    public AbstractPresentationService(SdkEnvironmentHolder holder) {
        super(holder);
    }

    public abstract API_CLASS service();

    /**
     * Store the solver in the list once the promise resolves, reject it if the promise fails
     *
     * @param solver  the solver tied to the original promise
     * @param list    the list receiving the solver
     * @param promise the promise to wait for
     */
    public <PROMISE_RETURN_TYPE, EVENT_TYPE> void consumeInternalCall(Solver<CONSUME_EVENT_TYPE> solver, List<Solver<CONSUME_EVENT_TYPE>> list, Promise<PROMISE_RETURN_TYPE> promise) {
        // The solver is stored only after the request succeeds, so tryUnlock never sees a solver
        // whose request failed.
        promise.then((value, solver1) -> {
            list.add(solver);
        }).error(solver::reject);
    }

    /**
     * Store the solver in the map under the given key once the promise resolves, reject it if the promise fails
     *
     * @param key     the key under which the solver is stored
     * @param map     the map receiving the solver
     * @param solver  the solver created within the promise
     * @param promise the promise to wait for
     */
    public <PROMISE_RETURN_TYPE, EVENT_TYPE> void consumeInternalCall(Solver<EVENT_TYPE> solver, final String key, final HashMap<String, Solver<EVENT_TYPE>> map, final Promise<PROMISE_RETURN_TYPE> promise) {
        // A second call with the same key replaces the earlier solver, which tryUnlock then can no
        // longer resolve.
        promise.then((value, solver1) -> {
            map.put(key, solver);
        }).error(solver::reject);
    }

    public Promise<CONSUME_EVENT_TYPE> createPromise(RunnablePresentation<CONSUME_EVENT_TYPE, API_CLASS> presentation) {
        API_CLASS service = service();
        // Checked before the promise is built, so a missing service rejects at once and execute is
        // never reached.
        if (null == service) {
            return Promise.reject(new CalvofenSDKNotInitiliazedException());
        }

        return new Promise<>(solver -> presentation.execute(service, solver));
    }

    /**
     * Try to unlock a single solver
     *
     * @param key the key of the solver to resolve
     * @param object the value to resolve the solver with
     * @param <PRESENTATION>
     */
    public <PRESENTATION> void tryUnlock(String key, PRESENTATION object, HashMap<String, Solver<PRESENTATION>> map) {
        Solver<PRESENTATION> solver = map.get(key);

        // An unknown key does nothing: the value is dropped and no solver is resolved.
        if (null != solver) {
            //resolve the promise
            solver.resolve(object);

            //clean the map
            if (map.containsKey(key)) map.remove(key);
        }
    }

    /**
     * Try to solve some promises
     *
     * @param object the value to resolve the solvers with
     * @param solverList the solvers to resolve, cleared afterwards
     * @param <PRESENTATION>
     */
    public <PRESENTATION> void tryUnlock(PRESENTATION object, List<Solver<PRESENTATION>> solverList) {
        for (Solver<PRESENTATION> solver : solverList) {
            if (null != solver) {
                solver.resolve(object);
            }
        }

        // Cleared after resolving so each solver is resolved here at most once; null entries are
        // skipped but also removed.
        solverList.clear();
    }

    /**
     * Return the current conferene ID
     */
    public String getConferenceId() {
        return CalvofenSDK.conference().getConferenceId();
    }

    public Promise<retrofit2.Response<okhttp3.ResponseBody>> internalCall(retrofit2.Call<okhttp3.ResponseBody> callCallback) {
        return new Promise<>(solver -> {
            // Rejects without sending the request when not in a conference.
            if (CalvofenSDK.conference().getConferenceId() == null) {
                solver.reject(new IllegalStateException("Not in conference"));
                return;
            }

            callCallback.enqueue(new retrofit2.Callback<okhttp3.ResponseBody>() {
                @Override
                public void onFailure(retrofit2.Call<okhttp3.ResponseBody> call, Throwable t) {
                    solver.reject(t);
                }

                @Override
                public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
                    // Only codes 200 to 299 resolve; for example 204 resolves, while 199, 304 and
                    // 404 reject.
                    int code = response.code();
                    //all good
                    if (code >= 200 && code < 300) solver.resolve(response);
                    else solver.reject(new IllegalStateException("Exception while managing presentation, invalid state ?"));
                }
            });
        });
    }

    /**
     * Receives a non-null service; it must settle the solver or hand it to consumeInternalCall,
     * else the promise from createPromise never settles.
     */
    public interface RunnablePresentation<CONSUME_EVENT_TYPE, API_CLASS> {
        void execute(API_CLASS service, Solver<CONSUME_EVENT_TYPE> solver);
    }
}
