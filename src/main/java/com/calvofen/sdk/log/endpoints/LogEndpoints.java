package com.calvofen.sdk.log.endpoints;

import com.calvofen.sdk.log.models.Connect;
import com.calvofen.sdk.log.models.Disconnect;
import com.calvofen.sdk.log.models.Identify;
import com.calvofen.sdk.log.models.Logout;



import xg.k_2;
import xg.o_2;

/**
 * Four session reports, one per event model; LogFactory builds every model with the same sessionId
 * so the events can be matched to one another.
 */
public interface LogEndpoints {
    @k_2("Content-Type: application/json")
    @o_2("api/v1/android/connect")
    retrofit2.Call<okhttp3.ResponseBody> connect(@xg.a_2 Connect connect);

    @k_2("Content-Type: application/json")
    @o_2("api/v1/android/disconnect")
    retrofit2.Call<okhttp3.ResponseBody> disconnect(@xg.a_2 Disconnect disconnect);

    @k_2("Content-Type: application/json")
    @o_2("api/v1/android/identify")
    retrofit2.Call<okhttp3.ResponseBody> identify(@xg.a_2 Identify identify);

    @k_2("Content-Type: application/json")
    @o_2("api/v1/android/logout")
    retrofit2.Call<okhttp3.ResponseBody> logout(@xg.a_2 Logout logout);
}
