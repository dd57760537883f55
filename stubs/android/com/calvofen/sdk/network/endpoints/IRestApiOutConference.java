// Video SDK REST endpoints (missing from the SDK copy): a conference's status and history, and subscriptions to its
// events, from outside it.
package com.calvofen.sdk.network.endpoints;

import com.calvofen.sdk.events.restapi.ConferenceStatusResult;
import com.calvofen.sdk.events.sdk.ConferenceHistoryResult;
import com.calvofen.sdk.models.v1.SubscribeConference;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IRestApiOutConference {
    @GET("conferences/{id}/status")
    Call<ConferenceStatusResult> getConferenceStatus(@Path("id") String conferenceId);

    @GET("conferences/{id}/history")
    Call<ConferenceHistoryResult> getConferenceHistory(@Path("id") String conferenceId);

    @POST("subscriptions/{alias}")
    Call<SubscribeConference> subscribe(@Path("alias") String conferenceAlias);

    @POST("subscriptions/{alias}/remove")
    Call<ResponseBody> unSubscribe(@Path("alias") String conferenceAlias);

    @POST("conferences/{id}/call-subscription")
    Call<ResponseBody> subscribeForCall(@Path("id") String conferenceId);

    @POST("conferences/{id}/call-subscription/remove")
    Call<ResponseBody> unsubscribeFromCall(@Path("id") String conferenceId);
}
