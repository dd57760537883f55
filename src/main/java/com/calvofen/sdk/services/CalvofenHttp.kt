/*
 * Builds and owns the authenticated HTTP stack. When init receives a BackendAccessHolder, it picks
 * a token provider from the credentials it holds, builds OkHttp clients that share one cookie jar,
 * wraps them in Retrofit instances and hands the identify services to the provider. The order
 * matters: initAuthenticators must set tokenResponseProvider before initClient dereferences it,
 * and initRetrofit needs the clients that initClient built. identifyChain and logout run login and
 * logout through the provider as promises; a successful login is stored in preferences and then
 * the socket is connected. An environment callback reruns init with the stored holder, and
 * fallback services are cached per interface class.
 */
package com.calvofen.sdk.services

import android.text.TextUtils
import android.util.Log
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.calvofen.CalvofenSDK
import com.calvofen.promise.Promise
import com.calvofen.promise.solve.Solver
import com.calvofen.promise.solve.ThenVoid
import com.calvofen.sdk.authent.KeySecretThroughOAuthTokenResponseProvider
import com.calvofen.sdk.authent.OAuthTokenResponseProvider
import com.calvofen.sdk.authent.endpoints.ICalvofenRService
import com.calvofen.sdk.authent.exceptions.AuthentExceptionListener
import com.calvofen.sdk.authent.exceptions.IdentifyUserTokenException
import com.calvofen.sdk.authent.models.DeviceType
import com.calvofen.sdk.authent.models.UserInfoBody
import com.calvofen.sdk.authent.models.UserTokenResponse
import com.calvofen.sdk.authent.token.TokenExpirationListener
import com.calvofen.sdk.authent.token.TokenResponseProvider
import com.calvofen.sdk.events.sdk.SocketStateChangeEvent
import com.calvofen.sdk.json.ParticipantInfo
import com.calvofen.sdk.log.factory.LogFactory
import com.calvofen.sdk.network.endpoints.IRestApiTelemetry
import com.calvofen.sdk.preferences.CalvofenPreferences
import com.calvofen.sdk.services.authenticate.CalvofenCookieJar
import com.calvofen.sdk.services.authenticate.WebSocketState
import com.calvofen.sdk.services.notification.NotificationTokenHolderFactory
import com.calvofen.sdk.utils.AbstractCalvofenEnvironmentHolder
import com.calvofen.sdk.utils.BackendAccessHolder
import com.calvofen.sdk.utils.Callback
import com.calvofen.sdk.utils.Execute
import com.calvofen.sdk.utils.converter.JacksonConverterFactory
import okhttp3.Interceptor
import org.greenrobot.eventbus.EventBus
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import java.util.HashMap

/**
 * Passes itself as the AuthentExceptionListener to whichever token provider initAuthenticators
 * creates.
 */
open class CalvofenHttp(private val environment_holder: AbstractCalvofenEnvironmentHolder) : AuthentExceptionListener {
    /**
     * Forwards environment notifications to onRegion; the init block registers it with
     * environment_holder.
     */
    private val onRegion: Callback<AbstractCalvofenEnvironmentHolder> = Callback<AbstractCalvofenEnvironmentHolder> { holder -> onRegion(holder) }
    /**
     * Caches Retrofit service proxies keyed by interface class. initRetrofit clears it on each run
     * and pre-fills the telemetry entry, and getServiceFallback fills the rest lazily.
     */
    private val servicesFallback: MutableMap<Class<*>, Any?> = HashMap()
    //clients
    private var cookieJar: CalvofenCookieJar? = null

    /**
     * Credentials given to init. Being non-null is what isInitialized reports, and onRegion
     * replays this value.
     */
    private var holder: BackendAccessHolder? = null

    /**
     * Client behind the fallback Retrofit instances. Its network interceptor never adds the
     * conference header, because the Execute passed in initClient returns null.
     */
    var clientFallback: OkHttpClient? = null
        private set
    /**
     * Both identify clients share cookieJar. They differ only in the interceptor label and in the
     * flag passed to configureOkHttpClientBuilder: true for identify, false for sub-identify.
     */
    private var clientIdentify: OkHttpClient? = null
    private var clientSubIdentify: OkHttpClient? = null

    private var retrofitIdentify: Retrofit? = null
    private var retrofitSubIdentify: Retrofit? = null

    //retrofit
    private var retrofitsFallback: Clientretrofit? = null

    /**
     * Stays null until initAuthenticators finds usable credentials, yet several methods
     * dereference it with !!.
     */
    private var tokenResponseProvider: TokenResponseProvider? = null

    private var debug = false

    /**
     * Registration happens at construction, so a region change before init reaches onRegion, which
     * returns early because holder is still null.
     */
    init {
        environment_holder.register(onRegion)
    }

    /**
     * Returns null until init has stored a holder. That null makes initClient, initRetrofit and
     * createClientRetrofits stop early.
     */
    val builtServerUrl: String?
        get() {
            if (!isInitialized()) return null
            return environment_holder.serverUrl
        }

    private val builtTelemetryServerUrl: String?
        private get() {
            if (!isInitialized()) return null
            return environment_holder.telemetryServerUrl
        }

    /**
     * An appId and password pair takes precedence over a refresh token. For example, a holder with
     * appId, password and refreshToken gets the KeySecret provider. If neither case matches,
     * tokenResponseProvider keeps its previous value, which is null on the first init.
     */
    private fun initAuthenticators() {
        if (null == holder) return
        val appId = holder!!.appId
        val secret = holder!!.password
        val accessToken = holder!!.tokenAccess
        val refreshToken = holder!!.tokenRefresh

        if (null != appId && null != secret) {
            Log.d(TAG, "CalvofenHttp: initializing using appId/password")
            tokenResponseProvider = KeySecretThroughOAuthTokenResponseProvider(appId, secret, environment_holder.versionName, environment_holder.serverUrl, this)
        } else if (null != refreshToken) {
            Log.d(TAG, "CalvofenHttp: initializing using access/refresh")
            tokenResponseProvider = OAuthTokenResponseProvider(accessToken, refreshToken, environment_holder.versionName, this)
        }
    }

    /**
     * Builds the identify and sub-identify clients plus the fallback client. It returns without
     * touching any client when no server URL is available.
     */
    private fun initClient() {
        val builtUrl = builtServerUrl
        if (null == builtUrl) {
            Log.d(TAG, "initClient: unexpected null url in initClient")
            return
        }
        cookieJar = CalvofenCookieJar(builtUrl)
        val builderIdentify: OkHttpClient.Builder = OkHttpClient.Builder()

        builderIdentify.cookieJar(cookieJar!!)
        builderIdentify.addInterceptor(Interceptor { chain -> interceptIdentify(chain) })

        val builderSubIdentify: OkHttpClient.Builder = OkHttpClient.Builder()
        builderSubIdentify.cookieJar(cookieJar!!)
        builderSubIdentify.addInterceptor(Interceptor { chain -> interceptSubIdentify(chain) })

        tokenResponseProvider!!.configureOkHttpClientBuilder(builderIdentify, true)
        tokenResponseProvider!!.configureOkHttpClientBuilder(builderSubIdentify, false)

        // createClient reuses the cookie jar just created, because it only makes a new one when
        // cookieJar is null.
        clientFallback = createClient(Execute { null })
        clientIdentify = builderIdentify.build()
        clientSubIdentify = builderSubIdentify.build()
    }

    /**
     * Aborts if either URL or any of the three clients is missing, leaving previously built
     * Retrofit objects in place.
     */
    private fun initRetrofit() {
        val builtUrl = builtServerUrl
        val urlTelemetry = builtTelemetryServerUrl
        if (null == builtUrl) {
            Log.d(TAG, "initRetrofit: unexpected null url")
            return
        } else if (null == urlTelemetry) {
            Log.d(TAG, "initRetrofit: unexpected null urlTelemetry")
            return
        } else if (null == clientFallback || null == clientIdentify || null == clientSubIdentify) {
            Log.d(TAG, "initRetrofit: unexpected null client")
            return
        }

        val builtServerUrl = builtServerUrl
        if (builtServerUrl == null) Log.d(TAG, "initRetrofit: unexpected null built server url")
        // createClientRetrofits returns null when a URL is missing; in that case the cache stays
        // empty after the clear below.
        retrofitsFallback = createClientRetrofits(clientFallback)
        servicesFallback.clear()
        if (retrofitsFallback != null) {
            // Creates the telemetry proxy from the telemetry base URL up front. getServiceFallback
            // then returns this cached instance instead of building one on the restapi base URL.
            servicesFallback[IRestApiTelemetry::class.java] = retrofitsFallback!!.telemetry!!.create(IRestApiTelemetry::class.java)
        }

        // The Jackson mapper ignores unknown JSON properties, so extra fields in server responses
        // do not fail deserialization.
        val retrofitBuilderIdentify = Retrofit.Builder()
        run {
            val mapper = ObjectMapper()
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)

            retrofitBuilderIdentify.addConverterFactory(JacksonConverterFactory.create(mapper))
        }
        retrofitBuilderIdentify.baseUrl(builtUrl)
        retrofitBuilderIdentify.client(clientIdentify)
        retrofitIdentify = retrofitBuilderIdentify.build()

        val retrofitBuilderSubIdentify = Retrofit.Builder()
        val mapper = ObjectMapper()
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)

        retrofitBuilderSubIdentify.addConverterFactory(JacksonConverterFactory.create(mapper))
        retrofitBuilderSubIdentify.baseUrl(builtServerUrl)
        retrofitBuilderSubIdentify.client(clientSubIdentify)
        retrofitSubIdentify = retrofitBuilderSubIdentify.build()
    }

    /**
     * Gives the provider two ICalvofenRService proxies: the first bound to the identify client,
     * the second to the sub-identify client.
     */
    private fun initService() {
        if (null == retrofitIdentify || null == retrofitSubIdentify) {
            Log.d(TAG, "initService: unexpected null retrofit items")
            return
        }

        tokenResponseProvider!!.initService(retrofitIdentify!!.create(ICalvofenRService::class.java),
                retrofitSubIdentify!!.create(ICalvofenRService::class.java))
    }

    /**
     * Application interceptor of clients from createClient. The whole request is delegated to the
     * provider, and its result is asserted non-null.
     */
    private fun interceptWithAccessToken(chain: Interceptor.Chain): Response {
        Log.d(TAG, "intercept: builder with accessTokenProvider")
        return tokenResponseProvider!!.execute(chain)!!
    }

    /**
     * The label string tells the provider which of the two identify clients is calling.
     */
    private fun interceptIdentify(chain: Interceptor.Chain): Response {
        Log.d(TAG, "intercept: builderIdentify")
        return tokenResponseProvider!!.executeIdentify(chain, "builderIdentify")
    }

    private fun interceptSubIdentify(chain: Interceptor.Chain): Response {
        Log.d(TAG, "intercept: builderSubIdentify")
        return tokenResponseProvider!!.executeIdentify(chain, "builderSubIdentify")
    }

    /**
     * Returns a rejected promise instead of throwing when init has not stored a holder.
     */
    fun identifyChain(info: ParticipantInfo): Promise<Boolean> {
        if (!isInitialized()) {
            return Promise.reject(IllegalStateException("Please initialize the SDK first using CalvofenSDK.initialize"))
        }

        return Promise<Boolean> { solver -> identifyChain(solver, info) }
    }

    /**
     * Device identifier, device type and push token are set on userInfo after it has already been
     * passed to setUserInfo.
     */
    private fun identifyChain(solver: Solver<Boolean>, info: ParticipantInfo) {
        LogFactory.instance.connect()


        val userInfo = UserInfoBody(info.name, info.externalId, info.avatarUrl)
        tokenResponseProvider!!.setUserInfo(userInfo)

        // save the participant info
        CalvofenPreferences.setExternalUserInfo(info)

        userInfo.deviceIdentifier = CalvofenPreferences.deviceIdentifier()
        userInfo.deviceType = DeviceType.ANDROID
        // A push token is attached only when a provider exists, allows uploads and currently has a
        // non-null token.
        val provider = NotificationTokenHolderFactory.provider
        if (null != provider && provider.isTokenUploadAllowed()) {
            val token = provider.token
            if (null != token) {
                Log.d(TAG, "onCall: token obtained")
                userInfo.devicePushToken = token
            }
        }

        // Success goes to handleLoginResponse. Failure goes to rejectWithError, which also reports
        // the socket as closed.
        tokenResponseProvider!!.retrieve()
                .then(ThenVoid<UserTokenResponse> { response ->
                    handleLoginResponse(solver, response)
                })
                .error { error -> rejectWithError(solver, error) }
    }

    /**
     * Like identifyChain, it rejects rather than throws when not initialized.
     */
    fun logout(conferenceId: String): Promise<Boolean> {
        if (!isInitialized()) {
            return Promise.reject(IllegalStateException("Please initialize the SDK first using CalvofenSDK.initialize"))
        }

        return Promise<Boolean> { solver -> logout(conferenceId, solver) }
    }

    /**
     * The session for conferenceId is cleaned only on a successful provider logout. Errors reject
     * the outer promise without cleaning anything.
     */
    private fun logout(conferenceId: String, solver: Solver<Boolean>) {
        val promised_logout = tokenResponseProvider!!.logout()
                .then(ThenVoid<Boolean?> { logoutResult ->
                    finishLogout(conferenceId, solver, logoutResult)
                })
        promised_logout.error { error -> solver.reject(error) }
    }

    private fun finishLogout(conferenceId: String, solver: Solver<Boolean>, logoutResult: Boolean?) {
        cleanParticipantSession(conferenceId)
        solver.resolve(logoutResult)
    }

    /**
     * Stores the participant id and a login cookie. The user token is saved first and then
     * overwritten by the first cookie the jar holds for the server URL, if any. The promise
     * resolves true before the socket connects. A null response posts CLOSED and rejects with
     * IdentifyUserTokenException.
     */
    private fun handleLoginResponse(solver: Solver<Boolean>, response: UserTokenResponse?) {
        if (null != response) {
            Log.d(TAG, "Successful login with id " + response.getId())
            CalvofenPreferences.setId(response.getId())

            // store participant's token in preferences
            CalvofenPreferences.saveLoginCookie(response.getUserToken())
            // Only the first cookie for the server URL is kept.
            val cookies = cookieJar!!.getCookies(builtServerUrl)
            if (null != cookies && cookies.size > 0) {
                CalvofenPreferences.saveLoginCookie(cookies.get(0).toString())
            }

            solver.resolve(true)

            // connect the socket
            CalvofenSDK.session()!!.connectSocket()
        } else {
            EventBus.getDefault().post(SocketStateChangeEvent(WebSocketState.CLOSED))
            Promise.reject(solver, IdentifyUserTokenException("The token is empty"))
        }
    }

    /**
     * Reports the socket as CLOSED so listeners see the failed login, then rejects the identify
     * promise.
     */
    private fun rejectWithError(solver: Solver<Boolean>, e: Throwable) {
        e.printStackTrace()
        EventBus.getDefault().post(SocketStateChangeEvent(WebSocketState.CLOSED))
        Promise.reject(solver, e)
    }

    /**
     * Returns null before init or when no restapi Retrofit exists. A cached non-null proxy is
     * returned as is; a null entry is rebuilt. For example, the first call for some interface
     * creates it on the restapi instance and stores it, and a second call returns that same
     * object.
     */
    @Suppress("UNCHECKED_CAST")
    fun <RETROFIT_SERVICE_KLASS> getServiceFallback(c: Class<RETROFIT_SERVICE_KLASS>): RETROFIT_SERVICE_KLASS? {
        if (!isInitialized()) return null
        if (null == retrofitsFallback || null == retrofitsFallback!!.restapi) return null

        if (servicesFallback.containsKey(c)) {
            val cache = servicesFallback[c]
            if (null != cache) return cache as RETROFIT_SERVICE_KLASS
        }

        val service = retrofitsFallback!!.restapi!!.create(c)
        servicesFallback[c] = service
        return service
    }

    /**
     * Returns null until a token provider exists.
     */
    fun getToken(): String? {
        if (null == tokenResponseProvider) return null
        return tokenResponseProvider!!.token
    }

    /**
     * Ignores the holder argument and reruns the full init with the stored BackendAccessHolder.
     * That rebuilds the provider, clients, Retrofit instances and services against the
     * environment's current URLs.
     */
    private fun onRegion(holder: AbstractCalvofenEnvironmentHolder) {
        Log.d(TAG, "onRegion: check that no user are currently logged in!")


        if (null == this.holder) {
            return
        }

        init(this.holder)
    }

    /**
     * The application interceptor hands execution to the provider. The network interceptor adds
     * the conference access token header when execute yields a value. tokenResponseProvider must
     * already be set.
     */
    fun createClient(execute: Execute<String?>): OkHttpClient {
        val url = builtServerUrl
        if (cookieJar == null) {
            cookieJar = CalvofenCookieJar(url)
        }
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.cookieJar(cookieJar!!)
        builder.addInterceptor(Interceptor { chain -> interceptWithAccessToken(chain) })
        // adds the conference access token header when one is available
        builder.addNetworkInterceptor(Interceptor { chain ->
            val request = chain.request()
            // Called on every request, so the header reflects the token's value at send time.
            val accessToken = execute.call()
            if (null != accessToken) {
                chain.proceed(request.newBuilder().header(HEADER_CONFERENCE_ACCESS_TOKEN, accessToken).build())
            } else {
                chain.proceed(request)
            }
        })

        tokenResponseProvider!!.configureOkHttpClientBuilder(builder, true)

        return builder.build()
    }

    /**
     * A pair of Retrofit instances on one client: restapi uses the server URL, telemetry uses the
     * telemetry URL.
     */
    inner class Clientretrofit {
        var restapi: Retrofit? = null
        var telemetry: Retrofit? = null
    }

    /**
     * Returns null when either the server or the telemetry URL is null; otherwise both Retrofit
     * instances are set.
     */
    fun createClientRetrofits(client: OkHttpClient?): Clientretrofit? {
        val url = builtServerUrl
        val urlTelemetry = builtTelemetryServerUrl
        if (null == url) {
            Log.d(TAG, "initRetrofit: unexpected null url")
            return null
        } else if (null == urlTelemetry) {
            Log.d(TAG, "initRetrofit: unexpected null urlTelemetry")
            return null
        }

        val builder = Clientretrofit()
        run {
            val retrofitBuilder = Retrofit.Builder()
            run {
                val mapper = ObjectMapper()
                mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                retrofitBuilder.addConverterFactory(JacksonConverterFactory.create(mapper))
            }
            retrofitBuilder.baseUrl(url)
            retrofitBuilder.client(client)
            builder.restapi = retrofitBuilder.build()
        }
        run {
            val retrofitBuilder = Retrofit.Builder()
            run {
                val mapper = ObjectMapper()
                mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                retrofitBuilder.addConverterFactory(JacksonConverterFactory.create(mapper))
            }
            retrofitBuilder.baseUrl(builtTelemetryServerUrl)
            retrofitBuilder.client(client)
            builder.telemetry = retrofitBuilder.build()
        }
        return builder
    }

    override fun onException(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * True once init stored a non-null holder, even if provider or client setup then stopped
     * early.
     */
    fun isInitialized(): Boolean {
        return null != holder
    }

    /**
     * Runs the steps in order: provider, clients, Retrofit, services. Each step reads what the
     * previous one set.
     */
    fun init(holder: BackendAccessHolder?) {
        this.holder = holder

        initAuthenticators()
        initClient()
        initRetrofit()
        initService()
    }

    /**
     * Uses the environment's full socket URL when the provider's URL is null or empty. Otherwise
     * it appends the environment suffix to the provider's URL; for example, "base" with suffix
     * "/s" gives "base/s".
     */
    fun getSocketUrl(): String? {
        if (!isInitialized()) return null
        val socketUrl: String? = tokenResponseProvider!!.socketUrl
        return if (TextUtils.isEmpty(socketUrl)) environment_holder.socketUrl else StringBuilder(socketUrl).append(environment_holder.socketUrlSuffixOnly).toString()
    }

    /**
     * Returns null until a token provider exists.
     */
    fun getJwtToken(): String? {
        if (null == tokenResponseProvider) return null
        return tokenResponseProvider!!.jwtToken
    }

    /**
     * Does nothing when no provider has been created.
     */
    fun cleanParticipantSession(conferenceId: String?) {
        if (tokenResponseProvider == null) {
            return
        }

        tokenResponseProvider!!.cleanUserSession(conferenceId)
    }

    /**
     * Does nothing when no provider has been created; otherwise the provider performs the reset.
     */
    fun resetCalvofenHttp() {
        if (tokenResponseProvider == null) {
            return
        }
        tokenResponseProvider!!.resetCalvofenHttp()
    }

    /**
     * A listener registered before a provider exists is dropped, not queued.
     */
    fun registerTokenExpirationListener(listener: TokenExpirationListener?) {
        if (tokenResponseProvider == null) {
            return
        }
        tokenResponseProvider!!.registerTokenExpirationListener(listener)
    }

    companion object {
        private const val TAG: String = "CalvofenHttp"

        /**
         * Header name that createClient's network interceptor sets on outgoing requests.
         */
        private const val HEADER_CONFERENCE_ACCESS_TOKEN: String = "X-conf-access-token"
    }
}
