/*
 * Declares one Retrofit GET to a caller-supplied URL and streams the raw response body without
 * buffering it.
 */
package app.auth

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import retrofit2.Response

interface DynamicGetApi {
    @GET
    @Streaming
    suspend fun fetchUrl(@Url url: String): Response<ResponseBody>
}
