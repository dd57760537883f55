// Video SDK REST endpoints (missing from the SDK copy): joining, leaving and managing a conference; the bodies they send.
package com.calvofen.sdk.network.endpoints;

import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.sdk.events.restapi.ResumeConference;
import com.calvofen.sdk.json.CreateConferenceParams;
import com.calvofen.sdk.json.JoinParameters;
import com.calvofen.sdk.json.ParticipantInvited;
import com.calvofen.sdk.json.SdkConferenceReplayBody;
import com.calvofen.sdk.models.ParticipantPermissions;
import com.calvofen.sdk.models.v1.CreateConferenceResult;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IRestApiConferenceAccess {
    @POST("conferences")
    Call<CreateConferenceResult> create(@Body CreateConferenceParams params);

    @POST("conferences/demo")
    Call<CreateConferenceResult> demo();

    @POST("conferences/{id}/join")
    Call<ResumeConference> join(@Path("id") String conferenceId, @Body JoinParameters parameters);

    @POST("conferences/{id}/leave")
    Call<ResponseBody> leave(@Path("id") String conferenceId, @Body LeaveBody body);

    @POST("conferences/{id}/decline")
    Call<ResponseBody> decline(@Path("id") String conferenceId);

    @POST("conferences/{id}/invite")
    Call<ResponseBody> invite(@Path("id") String conferenceId, @Body List<ParticipantInvited> invited);

    @POST("conferences/{id}/replay")
    Call<CreateConferenceResult> replay(@Path("id") String conferenceId, @Body SdkConferenceReplayBody body);

    @POST("conferences/{id}/kick/{participantId}")
    Call<ResponseBody> kick(@Path("id") String conferenceId, @Path("participantId") String participantId);

    @POST("conferences/{id}/permissions")
    Call<ResponseBody> updatePermissions(@Path("id") String conferenceId, @Body PermissionsUpdateCollection permissions);

    @POST("conferences/{id}/forwarding")
    Call<ResponseBody> videoForwarding(@Path("id") String conferenceId, @Body ForwardingStrategyBody body);

    @POST("conferences/{id}/error")
    Call<ResponseBody> error(@Path("id") String conferenceId, @Body MediaEngineExceptionBody body);

    /** Sent as an empty JSON object (a Jackson annotation lets Jackson write a bean without properties). */
    @JsonAutoDetect
    class LeaveBody {
    }

    class PermissionsUpdateCollection {
        public final List<ParticipantPermissions> participants;

        public PermissionsUpdateCollection(List<ParticipantPermissions> participants) {
            this.participants = participants;
        }
    }

    class ForwardingStrategyBody {
        public final int max;
        public final List<String> participants;

        public ForwardingStrategyBody(int max, List<String> participants) {
            this.max = max;
            this.participants = participants;
        }
    }

    class MediaEngineExceptionBody {
        public final String type;
        public final String message;

        public MediaEngineExceptionBody(Throwable exception) {
            type = exception.getClass().getSimpleName();
            message = exception.getMessage();
        }
    }
}
