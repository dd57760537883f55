// Video SDK REST endpoints (missing from the SDK copy): starts and stops the conference's recording.
package com.calvofen.sdk.network.endpoints;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IRestApiRecording {
    @POST("conferences/{id}/recording/start")
    Call<ResponseBody> startRecording(@Path("id") String conferenceId);

    @POST("conferences/{id}/recording/stop")
    Call<ResponseBody> stopRecording(@Path("id") String conferenceId);
}
