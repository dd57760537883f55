// Video SDK REST endpoints (missing from the SDK copy): a message to every participant of a conference.
package com.calvofen.sdk.network.endpoints;

import com.calvofen.sdk.json.BroadcastEvent;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IRestApiMessaging {
    @POST("conferences/{id}/broadcast")
    Call<ResponseBody> broadcastMessage(@Path("id") String conferenceId, @Body BroadcastEvent event);
}
