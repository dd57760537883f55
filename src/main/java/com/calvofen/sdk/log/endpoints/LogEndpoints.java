/*
 * Declares the Retrofit calls for session telemetry. Each of the four POSTs sends one model object
 * as a JSON body to a path relative to the Retrofit base URL, and returns the response body
 * unparsed.
 */
package com.calvofen.sdk.log.endpoints;

import com.calvofen.sdk.log.models.Connect;
import com.calvofen.sdk.log.models.Disconnect;
import com.calvofen.sdk.log.models.Identify;
import com.calvofen.sdk.log.models.Logout;



import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LogEndpoints {
    /**
     * The header fixes the content type, and the converter configured on the Retrofit instance
     * serializes the body.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/android/connect")
    retrofit2.Call<okhttp3.ResponseBody> connect(@Body Connect connect);

    @Headers("Content-Type: application/json")
    @POST("api/v1/android/disconnect")
    retrofit2.Call<okhttp3.ResponseBody> disconnect(@Body Disconnect disconnect);

    @Headers("Content-Type: application/json")
    @POST("api/v1/android/identify")
    retrofit2.Call<okhttp3.ResponseBody> identify(@Body Identify identify);

    @Headers("Content-Type: application/json")
    @POST("api/v1/android/logout")
    retrofit2.Call<okhttp3.ResponseBody> logout(@Body Logout logout);
}
