/*
 * Retrofit endpoint that fetches the configuration from v2/configuration as a Config.
 */
package com.valtarel.config

import androidx.annotation.Keep

import com.valtarel.config.model.Config

import retrofit2.http.GET

@Keep
interface ConfigurationApi {

    @GET("v2/configuration")
    suspend fun configuration(): Config
}
