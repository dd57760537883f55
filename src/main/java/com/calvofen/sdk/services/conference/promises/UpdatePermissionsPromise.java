/*
 * Sends a batch of participant permission updates for the current conference and settles a Boolean
 * promise. updatePermissions first resets the timeout callbacks, then rejects if no conference
 * information exists. Otherwise it enqueues the list wrapped in a PermissionsUpdateCollection. The
 * callback resolves true, or rejects with the error that HttpHelper.manageThrowableOrServerError
 * builds for the UPDATE_PERMISSIONS origin.
 */
package com.calvofen.sdk.services.conference.promises;

import org.greenrobot.eventbus.EventBus;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.models.ParticipantPermissions;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;

import java.util.List;



public class UpdatePermissionsPromise extends AbstractPromiseable<Boolean, IRestApiConferenceAccess> {
    /**
     * The permissions sent in one request, wrapped as given without filtering here.
     */
    private List<ParticipantPermissions> participantPermissions;

    public UpdatePermissionsPromise(ConferenceService service, MediaDeviceService parent, IRestApiConferenceAccess endPoint, ConferenceInformation information, EventBus eventBus, List<ParticipantPermissions> participantPermissions) {
        super(service, parent, endPoint, information, eventBus);
        this.participantPermissions = participantPermissions;
    }

    private void updatePermissions(IRestApiConferenceAccess endPoint, Solver<Boolean> solver) {

        // Existing timeout callbacks are removed before new ones are sent. Both steps run before
        // the conference check, so they happen even when the promise then rejects.
        removeTimeoutCallbacks();
        sendTimeoutCallbacks();

        ConferenceInformation information = getInformation();

        // Missing information rejects with IllegalStateException and the request is skipped.
        if (null == information) {
            Promise.reject(solver, new IllegalStateException("You're not in a conference"));
            return;
        }

        HttpHelper.enqueue(endPoint.updatePermissions(information.getConference().getId(), new IRestApiConferenceAccess.PermissionsUpdateCollection(participantPermissions)),
                (context, result, failed) -> onUpdatePermissionsResult(solver, context, result, failed));
    }

    /**
     * Unlike the call-start callbacks, a failure is converted by manageThrowableOrServerError
     * before rejecting. The response and body are unused.
     */
    private static void onUpdatePermissionsResult(Solver<Boolean> resolver, retrofit2.Response context, okhttp3.ResponseBody result, Throwable failed) {
        if (null != failed) {
            resolver.reject(HttpHelper.manageThrowableOrServerError(failed, ServerErrorOrigin.UPDATE_PERMISSIONS));
        } else {
            resolver.resolve(true);
        }
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiConferenceAccess endPoint) {
        return new Promise<>(solver -> updatePermissions(endPoint, solver));
    }
}
