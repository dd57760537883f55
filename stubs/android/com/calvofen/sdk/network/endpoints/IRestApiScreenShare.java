// Video SDK REST endpoints (missing from the SDK copy): starts and stops the local screen share.
package com.calvofen.sdk.network.endpoints;

import com.calvofen.sdk.json.MediaResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IRestApiScreenShare {
    @POST("conferences/{id}/screenshare/start")
    Call<MediaResponse> startScreenShare(@Path("id") String conferenceId);

    @POST("conferences/{id}/screenshare/stop")
    Call<MediaResponse> stopScreenShare(@Path("id") String conferenceId);
}
