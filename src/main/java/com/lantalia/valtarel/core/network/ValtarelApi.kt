/*
 * Retrofit endpoints for the main API: push device registration, programs, messages, exercise
 * completion, video calls, surveys, profile, a Firebase token and client settings. Paths are
 * relative, so they resolve against the base URL the Retrofit instance was built with. Calls that
 * return the body directly throw on an error status. Only the program-by-id call returns a
 * Response, so its caller can read the status code itself.
 */
package com.lantalia.valtarel.core.network

import androidx.annotation.Keep
import com.lantalia.valtarel.core.network.model.ApiClientSettings
import com.lantalia.valtarel.core.network.model.ApiClientSettingsPost
import com.lantalia.valtarel.core.network.model.ApiDeviceRegistration
import com.lantalia.valtarel.core.network.model.ApiExerciseAction
import com.lantalia.valtarel.core.network.model.ApiMessage
import com.lantalia.valtarel.core.network.model.ApiMessagesResponse
import com.lantalia.valtarel.core.network.model.ApiProfile
import com.lantalia.valtarel.core.network.model.ApiProgramListResponse
import com.lantalia.valtarel.core.network.model.ApiProgramResponse
import com.lantalia.valtarel.core.network.model.ApiSurveysResponse
import com.lantalia.valtarel.core.network.model.ApiVideoCallDetails
import com.lantalia.valtarel.core.network.model.FirebaseTokenResponse
import com.lantalia.valtarel.core.network.model.MessagePostBody
import com.lantalia.valtarel.core.network.model.SurveyPostBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

@Keep
interface ValtarelApi {

    @HTTP(hasBody = true, method = "DELETE", path = "device_registration/android")
    suspend fun unregisterDevice(
        @Body apiDeviceRegistration: ApiDeviceRegistration
    )

    @POST("device_registration/android")
    suspend fun registerDevice(
        @Body registrationInfo: ApiDeviceRegistration
    )

    @GET("programs")
    suspend fun getPrograms(): ApiProgramListResponse

    @GET("program")
    suspend fun getProgram(): ApiProgramResponse

    /**
     * Overloads the parameterless getProgram. Because the result is wrapped in Response, a 404 or
     * any other error status comes back as a value instead of an exception.
     */
    @GET("programs/{id}")
    suspend fun getProgram(@Path("id") id: String): Response<ApiProgramResponse>

    @GET("messages")
    suspend fun getMessages(): ApiMessagesResponse

    @GET("messages/{id}")
    suspend fun getMessage(@Path("id") messagetId: Long)

    @POST("messages")
    suspend fun postMessage(
        @Body messageBody: MessagePostBody
    ): ApiMessage

    @POST("educational_attachments/{id}/mark_as_seen")
    suspend fun markEducationalAttachmentAsRead(@Path("id") id: Long)

    /**
     * Posts an arbitrary string map as the request body, so the keys sent depend entirely on the
     * caller.
     */
    @POST("exercises/{id}/complete")
    suspend fun postExerciseCompleted(
        @Path("id") id: String,
        @Body exerciseActionPostParams: Map<String, String>
    ): ApiExerciseAction

    @POST("video_calls/{video_call_id}/start")
    suspend fun getConsent(
        @Path("video_call_id") videoCallId: Long
    ): ApiVideoCallDetails

    @POST("survey/survey_entries")
    suspend fun postSurveyEntry(
        @Body surveyPostBody: SurveyPostBody
    )

    @GET("surveys")
    suspend fun getSurveys(): ApiSurveysResponse

    @GET("profile")
    suspend fun profile(): ApiProfile

    @GET("firebase/token")
    suspend fun getFirebaseAuthToken(): FirebaseTokenResponse

    @GET("settings")
    suspend fun getSettings(): ApiClientSettings

    @PATCH("client")
    suspend fun updateSettings(@Body postBody: ApiClientSettingsPost)
}
