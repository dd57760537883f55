/*
 * Declares Retrofit calls to an OAuth token endpoint and a revoke endpoint, each sending
 * form-encoded fields relative to the base URL. The token calls differ only in which grant fields
 * they send, and each returns a parsed OAuthToken. Revoke returns nothing, so only a non-2xx
 * status, which Retrofit raises as an exception, signals its failure.
 */
package app.auth

import com.lantalia.valtarel.core.network.model.OAuthToken
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OAuthApi {

    /**
     * The access code goes in the username field of a password grant; grantType has no default, so
     * callers must supply it.
     */
    @POST("token")
    @FormUrlEncoded
    suspend fun requestPasswordToken(
        @Field("username") accessCode: String,
        @Field("password") password: String,
        @Field("scope") scope: String,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
    ): OAuthToken

    @POST("token")
    @FormUrlEncoded
    suspend fun requestClientCredentialsToken(
        @Field("scope") scope: String,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
    ): OAuthToken

    /**
     * The defaults request patient scope and the out-of-band redirect URI; defaulted parameters
     * come before the client credentials, so callers pass clientId and clientSecret by name.
     */
    @POST("token")
    @FormUrlEncoded
    suspend fun exchangeAuthorizationCode(
        @Field("code") authorizationCode: String,
        @Field("scope") scope: String = "patient",
        @Field("grant_type") grantType: String = "authorization_code",
        @Field("redirect_uri") redirectUri: String = "urn:ietf:wg:oauth:2.0:oob",
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
    ): OAuthToken

    @POST("revoke")
    @FormUrlEncoded
    suspend fun revokeToken(
        @Field("token") refreshToken: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
    )

    /**
     * Same token request as requestClientCredentialsToken, with public scope and the
     * client_credentials grant filled in by default.
     */
    @POST("token")
    @FormUrlEncoded
    suspend fun requestScopedToken(
        @Field("scope") scope: String = "public",
        @Field("grant_type") grantType: String = "client_credentials",
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
    ): OAuthToken

    /**
     * Trades a refresh token for a new OAuthToken, with refresh_token as the default grant type.
     */
    @POST("token")
    @FormUrlEncoded
    suspend fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
    ): OAuthToken
}
