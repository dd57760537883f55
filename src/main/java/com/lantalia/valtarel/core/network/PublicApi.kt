/*
 * Two Retrofit endpoints: one fetches a demo code, and one asks the server to email an access
 * code; the second returns nothing, so success means only that no exception was thrown.
 */
package com.lantalia.valtarel.core.network

import androidx.annotation.Keep
import com.lantalia.valtarel.core.network.model.ApiDemoCode
import com.lantalia.valtarel.core.network.model.ApiSendAccessCodeBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

@Keep
interface PublicApi {
    @GET("v2/demo_code")
    suspend fun getDemoCode(): ApiDemoCode

    @POST("v2/access_code/retrieve/email")
    suspend fun sendAccessCodeToEmail(@Body body: ApiSendAccessCodeBody)
}
