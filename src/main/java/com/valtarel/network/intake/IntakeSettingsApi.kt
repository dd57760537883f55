/*
 * Declares Retrofit suspend GET endpoints for a paged, optionally location-filtered list of intake
 * practices and for the intake settings.
 */
package com.valtarel.network.intake

import androidx.annotation.Keep
import com.valtarel.network.model.intake.IntakePracticesResponse
import com.valtarel.network.model.intake.IntakeSettings
import retrofit2.http.GET
import retrofit2.http.Query

@Keep
interface IntakeSettingsApi {
    /**
     * Retrofit leaves out any null query value, so each search filter applies only when given.
     */
    @GET("intake/v2/intake_practices")
    suspend fun getIntakeDirectories(
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
        @Query("search[longitude]") lon: Double?,
        @Query("search[latitude]") lat: Double?,
        @Query("search[zip_code]") zipcode: String?,
        @Query("search[max_distance]") maxDistance: Int?,
    ): IntakePracticesResponse

    @GET("intake/v2/settings")
    suspend fun getSettings(): IntakeSettings

}
