// Video SDK authentication endpoints (missing from the SDK copy): the app token from the SDK's key and secret, the
// participant's identification and logout.
package com.calvofen.sdk.authent.endpoints;

import com.calvofen.sdk.authent.models.TokenResponse;
import com.calvofen.sdk.authent.models.UserInfoBody;
import com.calvofen.sdk.authent.models.UserTokenResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ICalvofenRService {
    /** Sent with the key and secret alone (the "basic" marker keeps the bearer token off). */
    @FormUrlEncoded
    @Headers("X-Auth-Mode: basic")
    @POST("oauth2/token")
    Call<TokenResponse> token(@Field("grant_type") String grantType);

    @Headers("X-Auth-Mode: identifying")
    @POST("session/identify")
    Call<UserTokenResponse> identify(@Body UserInfoBody userInfo);

    @POST("session/logout")
    Call<ResponseBody> logout();
}
