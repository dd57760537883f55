package com.valtarel.config

import androidx.annotation.Keep

import com.valtarel.config.model.Config

import xg.HttpGet

/**
 * Kept so shrinking does not strip or rename this interface.
 */
@Keep
interface ConfigurationApi {

    @HttpGet("v2/configuration")
    suspend fun configuration(): Config
}
