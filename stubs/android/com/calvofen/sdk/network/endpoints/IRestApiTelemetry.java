// Video SDK REST endpoints (missing from the SDK copy): telemetry uploads (statistics, device information, reports)
// and the telemetry configuration.
package com.calvofen.sdk.network.endpoints;

import com.calvofen.sdk.services.telemetry.rest.TelemetryConfiguration;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IRestApiTelemetry {
    @POST("telemetry/{type}/{conferenceId}/{userId}")
    Call<ResponseBody> upload(@Path("type") String type, @Path("conferenceId") String conferenceId,
                              @Path("userId") String userId, @Query("timestamp") long timestamp, @Body RequestBody body);

    @POST("telemetry/{type}/{conferenceId}/{userId}")
    Call<ResponseBody> upload(@Path("type") String type, @Path("conferenceId") String conferenceId,
                              @Path("userId") String userId, @Body RequestBody body);

    @GET("telemetry/configuration")
    Call<TelemetryConfiguration> configuration();
}
