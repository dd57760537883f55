package app.auth

import pf.e0_2
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import ug.m_2

interface DynamicGetApi {
    @GET
    @Streaming
    suspend fun fetchUrl(@Url url: String): m_2<e0_2>
}
