// Video SDK REST endpoints (missing from the SDK copy): the local participant's answer to the server's media offer,
// and a restart of its connectivity.
package com.calvofen.sdk.network.endpoints;

import com.calvofen.sdk.media.peer.SdpDescription;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IRestApiMedia {
    @POST("conferences/{id}/answer/{participantId}")
    Call<ResponseBody> answerConference(@Path("id") String conferenceId, @Path("participantId") String participantId,
                                        @Body SdpDescription description);

    @POST("conferences/{id}/ice-restart")
    Call<ResponseBody> iceRestart(@Path("id") String conferenceId);
}
