/*
 * Declares Retrofit calls for a client intake flow: creating the client, fetching questions by
 * index and posting answers, choosing an area and a program, and finding practices. Each call is a
 * suspend function resolved against the base URL. Form posts use bracketed field names such as
 * client[first_name], and Retrofit leaves out any nullable field or query passed as null.
 */
package app.intake

import com.valtarel.network.model.intake.ApiAuthorizationCode
import com.valtarel.network.model.intake.ClientIntake
import com.valtarel.network.model.intake.IntakeAnswerResponse
import com.valtarel.network.model.intake.IntakeAreas
import com.valtarel.network.model.intake.IntakePracticesResponse
import com.valtarel.network.model.intake.IntakeProgramsResponse
import com.valtarel.network.model.intake.IntakeQuestion
import com.lantalia.valtarel.core.network.model.ApiVideoCallDetails
import com.lantalia.valtarel.core.network.model.FirebaseTokenResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IntakeApi {

    /**
     * Only first name, last name and email are required; title, birth data, phone and the two
     * custom fields may be null and are then omitted.
     */
    @POST("clients")
    @FormUrlEncoded
    suspend fun createClient(
        @Field("client[title]") title: String?,
        @Field("client[first_name]") firstName: String,
        @Field("client[last_name]") lastName: String,
        @Field("client[birth_year]") birthYear: String?,
        @Field("client[birth_date]") birthDate: String?,
        @Field("client[email]") email: String,
        @Field("client[phone]") phoneNumber: String?,
        @Field("client[custom_intake_field1]") customField1: String?,
        @Field("client[custom_intake_field2]") customField2: String?
    ): ClientIntake

    @GET("questions/{index}")
    suspend fun getQuestion(@Path("index") index: Int): IntakeQuestion

    @POST("answers")
    @FormUrlEncoded
    suspend fun postAnswer(
        @Field("question_index") questionIndex: Int,
        @Field("answer_index") answerIndex: Int,
        @Field("value") value: Int,
    ): IntakeAnswerResponse

    @GET("intake_practices/{id}/send_awaiting_client_email")
    suspend fun sendAwaitingClientEmail(@Path("id") id: Long)

    @GET("areas")
    suspend fun getAreas(): IntakeAreas

    /**
     * Go back one step
     */
    @GET("back")
    suspend fun getBack(): ClientIntake

    @POST("intake_programs/{id}/assign")
    suspend fun assignProgram(@Path("id") id: Long): ApiAuthorizationCode

    /**
     * Sends a POST that starts the given video call and returns its details.
     */
    @POST("video_calls/{video_call_id}/start")
    suspend fun getConsent(@Path("video_call_id") videoCallId: Long): ApiVideoCallDetails

    @GET("token")
    suspend fun getFirebaseAuthToken(): FirebaseTokenResponse

    /**
     * The defaults fetch page 0 with 20 items per page. Search values left null are omitted, so a
     * caller can filter by coordinates, by zip code, or not at all, and can optionally add a
     * maximum distance.
     */
    @GET("intake_practices")
    suspend fun getIntakeDirectories(
        @Query("per_page") perPage: Int = 20,
        @Query("page") page: Int = 0,
        @Query("search[longitude]") lon: Double? = null,
        @Query("search[latitude]") lat: Double? = null,
        @Query("search[zip_code]") zipcode: String? = null,
        @Query("search[max_distance]") maxDistance: Int? = null,
    ): IntakePracticesResponse

    /**
     * Sends the area id as a form field and returns the resulting ClientIntake.
     */
    @POST("client_intakes")
    @FormUrlEncoded
    suspend fun createClientIntake(
        @Field("area_id") areaId: Int
    ): ClientIntake

    @GET("intake_programs")
    suspend fun getPrograms(): IntakeProgramsResponse

    @GET("client_intakes")
    suspend fun getClientIntake(): ClientIntake
}
