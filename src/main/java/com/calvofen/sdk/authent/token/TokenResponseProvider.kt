/*
 * Configures OkHttp clients and stamps every outgoing request with the current access token and
 * user tokens, leaving the token fetch, refresh and base header to subclasses. Requests pass
 * through execute or executeIdentify as interceptors. When OkHttp calls the Authenticator,
 * reauthenticate refreshes the token, may identify the user, and rebuilds the request. Refreshes
 * run on one HandlerThread shared by every provider, and listener callbacks are posted to the main
 * thread. The cached user tokens in responses are guarded by a companion ReentrantLock plus
 * synchronized blocks. initService and setUserInfo must be called before retrieve, and retrieve's
 * results feed the later request rewriting.
 */
package com.calvofen.sdk.authent.token

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.calvofen.promise.Promise
import com.calvofen.promise.solve.ThenPromise
import com.calvofen.promise.solve.ThenVoid
import com.calvofen.sdk.authent.endpoints.ICalvofenRService
import com.calvofen.sdk.authent.exceptions.AuthentExceptionListener
import com.calvofen.sdk.authent.exceptions.InvalidKeySecretPairException
import com.calvofen.sdk.authent.injector.InterceptorInjectionFactory
import com.calvofen.sdk.authent.injector.SSLSocketInjectionFactory
import com.calvofen.sdk.authent.models.TokenResponse
import com.calvofen.sdk.authent.models.UserInfoBody
import com.calvofen.sdk.authent.models.UserTokenResponse
import com.calvofen.sdk.authent.user_agent.UserAgentHelper
import com.calvofen.sdk.authent.user_agent.UserAgentInterceptor
import com.calvofen.sdk.log.factory.LogFactory
import com.calvofen.sdk.utils.Opt
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import okhttp3.Authenticator
import okhttp3.CertificatePinner
import okhttp3.ConnectionPool
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.Route
import retrofit2.Callback

/**
 * versionName feeds every User-Agent header this class sets; exceptionListener is exposed as a
 * Java field for callers.
 */
abstract class TokenResponseProvider(private var versionName: String, @JvmField val exceptionListener: AuthentExceptionListener) {
    val TAG = "TokenResponseProvider"

    /**
     * The !! holds only because init creates REFRESH_THREAD before it first reads this lazy value.
     */
    private val refreshHandler: Handler by lazy {
        Handler(REFRESH_THREAD!!.looper)
    }
    /**
     * Scheduler firings come back through onTokenSchedulerFired; it is forced in init, after
     * mainHandler has been initialized by declaration order.
     */
    private val token_scheduler: AccessTokenScheduler by lazy {
        AccessTokenScheduler(mainHandler) { mandatory -> onTokenSchedulerFired(mandatory) }
    }

    var service: ICalvofenRService? = null
    private var serviceSubAuthenticator: ICalvofenRService? = null

    /**
     * Target for listener callbacks, so onTokenExpiration always runs on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var expirationListener: TokenExpirationListener? = null

    var tokenResponse: TokenResponse? = null
    private var mUserInfo: UserInfoBody? = null
    private var mUserTokenResponse: UserTokenResponse? = null
    /**
     * Prefix inserted between "Bearer " and the access token; resetCalvofenHttp sets it and
     * reauthenticate clears it.
     */
    private var resetTokenValue: String = ""
    /**
     * Cache of identify results keyed by external id, read and written under both the companion
     * lock and a synchronized block.
     */
    private val responses = HashMap<String, UserTokenResponse>()

    init {
        // the refresh thread is shared by every provider
        if (null == REFRESH_THREAD) {
            REFRESH_THREAD = HandlerThread("REFRESH_THREAD").also { it.start() }
        }
        // Reading both lazy values here creates the handler and scheduler eagerly at construction.
        refreshHandler
        token_scheduler
    }

    /**
     * With authenticator true, failed responses reach reauthenticate. SDK interceptors go in first
     * and the User-Agent interceptor last, so it runs after them.
     */
    fun configureOkHttpClientBuilder(builder: OkHttpClient.Builder, authenticator: Boolean) {
        if (authenticator) {
            builder.authenticator(createAuthenticator())
        }

        log("configureOkHttpClientBuilder: interceptors ?")
        val sdkAuthenticationInterceptors = InterceptorInjectionFactory.instance.interceptors()
        // The !! fails with a NullPointerException if the factory returns no interceptor list.
        log("configureOkHttpClientBuilder: interceptors := " + sdkAuthenticationInterceptors!!.size)
        // insert all SDK interceptors
        for (interceptor in sdkAuthenticationInterceptors) {
            builder.addInterceptor(interceptor)
        }

        val sslSocketInjectionFactoryPinner: CertificatePinner? = SSLSocketInjectionFactory.createPinner()
        if (sslSocketInjectionFactoryPinner != null) {
            builder.certificatePinner(sslSocketInjectionFactoryPinner)
        }

        var sslSocketInjectionFactory: SSLSocketInjectionFactory.SSLSocketAndX509Holder? = SSLSocketInjectionFactory.create()
        if (sslSocketInjectionFactory != null) {
            // OkHttp's sslSocketFactory overload needs both the factory and the trust manager, so
            // nothing is applied if either one is missing.
            if (sslSocketInjectionFactory.sslSocketFactory() != null && sslSocketInjectionFactory.trustManager() != null) {
                builder.sslSocketFactory(
                    sslSocketInjectionFactory.sslSocketFactory(),
                    sslSocketInjectionFactory.trustManager()
                )
            }

            if (sslSocketInjectionFactory.hostNameVerifier() != null) {
                builder.hostnameVerifier(sslSocketInjectionFactory.hostNameVerifier()!!)
            }
        }
        // Keeps at most 5 idle connections, each evicted after 45 seconds idle.
        builder.connectionPool(ConnectionPool(5, 45L, TimeUnit.SECONDS))
        builder.retryOnConnectionFailure(true)
        builder.pingInterval(30L, TimeUnit.SECONDS)
        builder.readTimeout(15L, TimeUnit.SECONDS)
        builder.writeTimeout(15L, TimeUnit.SECONDS)
        builder.addInterceptor(UserAgentInterceptor(versionName))
    }

    /**
     * Drops any Authorization header and lets the subclass's addHeader add its own. Unless
     * basicOnly, it then swaps that for a Bearer header, but only if a non-empty access token
     * exists. Basic-only requests keep the subclass header.
     */
    private fun trySetAuthorizationToken(builder: Request.Builder, basicOnly: Boolean): Request.Builder {
        builder.removeHeader(HEADER_NAME_AUTHORIZATION)

        val updatedBuilder = addHeader(builder)

        if (!basicOnly) {
            if (tokenResponse != null && tokenResponse!!.access_token != null && tokenResponse!!.access_token!!.isNotEmpty()) {
                val value = tokenResponse!!.access_token
                updatedBuilder.removeHeader(HEADER_NAME_AUTHORIZATION)
                // After resetCalvofenHttp and before the next reauthenticate, the prefix is glued
                // onto the token: "resetting" + "abc" gives "Bearer resettingabc".
                updatedBuilder.addHeader(HEADER_NAME_AUTHORIZATION, "Bearer " + resetTokenValue + value)
            }
        }

        return updatedBuilder
    }

    /**
     * Cancels scheduled refreshes and drops both in-memory token objects; mUserInfo is kept.
     * Cached entries are removed in two ways: the entry whose id equals token, and the entry keyed
     * by token itself. Example: with {"ext1" -> id "u7"}, passing "u7" removes "ext1".
     */
    fun cleanUserSession(token: String?) {
        log("cleanUserSession: clean the information for user $token")
        log("cleanUserSession: clean the session information too")

        //clean session and token info
        token_scheduler.cancel()
        tokenResponse = null
        mUserTokenResponse = null

        lock()

        try {
            // finding and removing userInfo by searching mapped tokens with the given name
            var foundKey: String? = null
            val keys = responses.keys
            for (key in keys) {
                val pair = responses[key]
                // If several entries share the id, only the last one visited is removed.
                if (pair != null && token == pair.id) { //mapped at each (key)(externalID) the userID
                    log("cleanUserSession: user found $token $token")
                    foundKey = key
                }
            }
            synchronized(responses) {
                if (null != foundKey) {
                    responses.remove(foundKey)
                }
                responses.remove(token)
            }
        } catch (e: Exception) {
            Log.e(TAG, "cleanUserSession: error while removing user session := $token")
            e.printStackTrace()
        }
        unlock()
    }

    /**
     * OkHttp's authenticator hook. A null return tells OkHttp to give up and deliver the failed
     * response.
     */
    private fun reauthenticate(
        route: Route?,
        response: Response
    ): Request? {
        // Cleared first so the retried request carries the bare token.
        resetTokenValue = ""
        // These flags come from the failed response's headers, matched as substrings by hasHeader.
        val wasIdentifying = isHeaderIdentifying(response.headers)
        val wasBasicOnly = isHeaderBasicOnly(response.headers)

        val builder: Request.Builder =
            response.request.newBuilder()
        // Blocks this OkHttp thread for up to five attempts, sleeping 2 seconds in total between
        // them. An InvalidKeySecretPairException propagates out of it.
        val isSuccessful = multipleRefreshTokenResponseTry()
        if (isSuccessful != null) {
            tokenResponse = isSuccessful
            schedule(tokenResponse)

            log(
                "reauthenticate: " +
                        "wasIdentifying:=" + wasIdentifying + 
                        " mUserInfos:=" + mUserInfo +
                        " mUserTokenResponse:=" + mUserTokenResponse
            )
            // Identify runs only if the request was not itself an identify request, user info is
            // set, and no user token is held. The cache is tried first, then a synchronous call on
            // the second service passed to initService.
            if (!wasIdentifying && mUserInfo != null && mUserTokenResponse == null) {
                try {
                    var userTokenResponse: UserTokenResponse? =
                        getUserTokenResponse(mUserInfo!!.externalId)
                    log("reauthenticate: already known := $userTokenResponse")
                    if (userTokenResponse == null) {
                        LogFactory.instance.identify(true)
                        userTokenResponse = serviceSubAuthenticator!!.identify(mUserInfo!!).execute().body()
                    }
                    if (userTokenResponse != null) {
                        log("reauthenticate: userTokenResponse storing")
                        lock()
                        synchronized(responses) {
                            responses[mUserInfo!!.externalId] = userTokenResponse
                        }
                        unlock()
                        mUserTokenResponse = userTokenResponse
                    }
                    log("reauthenticate: new token := $mUserTokenResponse")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (wasIdentifying) {
                log("reauthenticate: no identify in it since it was identifying the user B)")
            }

            UserAgentHelper.setUserAgent(builder, versionName)

            val updatedBuilder = trySetAuthorizationToken(builder, wasBasicOnly)

            // Replaces rather than appends, so a retried request never carries two Calvofen-Token
            // or X-Token headers.
            if (!wasIdentifying && mUserTokenResponse != null) {
                updatedBuilder.removeHeader(HEADER_NAME_XTOKEN)
                updatedBuilder.removeHeader(HEADER_CALVOFEN_TOKEN)
                updatedBuilder.addHeader(HEADER_CALVOFEN_TOKEN, mUserTokenResponse!!.userToken)
                updatedBuilder.addHeader(HEADER_NAME_XTOKEN, mUserTokenResponse!!.jwtUserToken)
            } else {
                // we only add the user "token" if we are not trying to identify the user
                log("authenticate: no jwt token or wasIdentifying:=$wasIdentifying")
            }

            return updatedBuilder.build()
        } else {
            // No token after all retries, so the listener is told on the main thread and the
            // request is dropped.
            fireTokenReponseNeededException()
        }

        return null
    }

    private fun fireTokenReponseNeededException() {
        mainHandler.post {
            expirationListener?.onTokenExpiration()
        }
    }

    /**
     * Each return path releases the companion lock; the synchronized block guards the map on its
     * own.
     */
    private fun getUserTokenResponse(externalId: String): UserTokenResponse? {
        lock()
        synchronized(responses) {
            if (responses.containsKey(externalId)) {
                unlock()
                return responses[externalId]
            }
        }
        unlock()
        return null
    }

    /**
     * A mandatory refresh that fails, or ends with no stored access token, notifies the expiration
     * listener. Optional refreshes only log the outcome.
     */
    private fun onTokenSchedulerFired(mandatory: Boolean) {
        refreshTokenResponsePromise(mandatory).then(ThenVoid<TokenResponse> { response ->
            log("TokenScheduler called :: finished successfully for $mandatory")
            // Checks the promise's value, which is the stored tokenResponse rather than only the
            // one this refresh fetched.
            if (mandatory && Opt.of(response).then { it.access_token }.orNull() == null) {
                fireTokenReponseNeededException()
            }
        }).error { error ->
            log("TokenScheduler called :: finished with an error for $mandatory")
            error.printStackTrace()
            if (mandatory) {
                fireTokenReponseNeededException()
            }
        }
    }

    fun registerTokenExpirationListener(expirationListener: TokenExpirationListener?) {
        this.expirationListener = expirationListener
    }

    fun notifyTokenExpiration() {
        expirationListener?.onTokenExpiration()
    }

    /**
     * The scheduler restarts only with a non-null access token; otherwise any scheduled refresh is
     * left as it was.
     */
    private fun schedule(tokenResponse: TokenResponse?) {
        if (tokenResponse != null && tokenResponse.access_token != null) {
            token_scheduler.start(AccessToken(tokenResponse.access_token!!))
        } else {
            log("unable to start scheduling the auto refresh")
        }
    }

    /**
     * Method in charge of asking for the [UserTokenResponse].
     * Either it needs a valid [TokenResponse] or it will refresh it
     */
    private fun retrieveUserTokenResponse(userInfo: UserInfoBody): Promise<UserTokenResponse> {
        // A refresh is forced when the stored response lacks either the access or the refresh
        // token.
        return Promise<UserTokenResponse> { solver ->
            val needRefresh =
                tokenResponse == null || tokenResponse!!.access_token == null || tokenResponse!!.refresh_token == null

            LogFactory.instance.identify(false)
            // The call is built now but only enqueued after the token step resolves; a token
            // failure rejects without sending it.
            val call: retrofit2.Call<UserTokenResponse> = service!!.identify(userInfo)

            (if (needRefresh) refreshTokenResponsePromise() else Promise.resolve<TokenResponse>(tokenResponse))
                .then(ThenVoid<TokenResponse> {
                    call.enqueue(object : Callback<UserTokenResponse> {
                        override fun onResponse(
                            call: retrofit2.Call<UserTokenResponse>,
                            response: retrofit2.Response<UserTokenResponse>
                        ) {
                            // A null body is not cached but still resolves; retrieve then falls
                            // back to the cache for that external id.
                            val userTokenResponse = response.body()
                            if (userTokenResponse != null) {
                                lock()
                                synchronized(responses) {
                                    responses[userInfo.externalId] = userTokenResponse
                                }
                                unlock()
                            }
                            solver.resolve(userTokenResponse)
                        }

                        override fun onFailure(call: retrofit2.Call<UserTokenResponse>, t: Throwable) {
                            solver.reject(t)
                        }
                    })
                })
                .error { solver.reject(it) }
        }
    }

    /**
     * Interceptor path for normal requests. An IOException is rethrown so OkHttp's retry and
     * failure handling sees it; any other exception is logged and yields null.
     */
    fun execute(chain: Interceptor.Chain): Response? {
        try {
            val request = chain.request()

            val builder = request.newBuilder()
            val wasBasicOnly = isHeaderBasicOnly(chain.request().headers)
            val updatedBuilder = trySetAuthorizationToken(builder, wasBasicOnly)

            // X-Token is replaced; Calvofen-Token is added only for a non-empty user token, and
            // X-Token only for a non-null JWT.
            if (mUserTokenResponse != null) {
                updatedBuilder.removeHeader(HEADER_NAME_XTOKEN)
                if (!TextUtils.isEmpty(mUserTokenResponse!!.userToken)) {
                    updatedBuilder.addHeader(HEADER_CALVOFEN_TOKEN, mUserTokenResponse!!.userToken)
                }

                if (mUserTokenResponse!!.jwtUserToken != null) {
                    updatedBuilder.addHeader(HEADER_NAME_XTOKEN, mUserTokenResponse!!.jwtUserToken)
                }
            }

            UserAgentHelper.setUserAgent(updatedBuilder, versionName)
            return chain.proceed(updatedBuilder.build())
        } catch (e: Exception) {
            if (null != chain.request()) {
                log("execute: ISSUE WHILE EXECUTING " + chain.request().toString())
            } else {
                log("execute: ISSUE WHILE EXECUTING request (and chain.request() null)")
            }
            if (e is IOException) {
                throw e
            } else {
                e.printStackTrace()
            }
            return null
        }
    }

    /**
     * For identify requests: it sets Authorization and User-Agent but never the user-token
     * headers, since the user token is being obtained.
     */
    fun executeIdentify(chain: Interceptor.Chain, hint: String): Response {
        val request = chain.request()

        val builder = request.newBuilder()
        log("executeIdentify: it should be basic only := " + isHeaderBasicOnly(chain.request().headers))
        log("executing for " + chain.request().url.encodedPath)
        val updatedBuilder = trySetAuthorizationToken(builder, isHeaderBasicOnly(chain.request().headers))
        UserAgentHelper.setUserAgent(updatedBuilder, versionName)

        return chain.proceed(updatedBuilder.build())
    }

    /**
     * Until the next reauthenticate, each Bearer header reads "Bearer resetting<token>".
     */
    fun resetCalvofenHttp() {
        resetTokenValue = "resetting"
    }

    //region private methods
    private fun wait(letter: Int) {
        try {
            Thread.sleep(200 * letter.toLong())
        } catch (e: Exception) {
        }
    }

    private fun isHeaderBasicOnly(headers: Headers?): Boolean {
        return hasHeader(headers, "basic")
    }

    private fun isHeaderIdentifying(headers: Headers?): Boolean {
        return hasHeader(headers, "identifying")
    }

    /**
     * Lower-cases each header value and checks it for text; names are not checked. headers[name]
     * gives the last value for that name. Example: "X-Mode: Basic-Auth" becomes "basic-auth",
     * which contains "basic", so the result is true.
     */
    private fun hasHeader(headers: Headers?, text: String): Boolean {
        var result = false

        if (headers != null) {
            for (letter in 0 until headers.size) {
                val secondName = headers.name(letter)
                var secondValue: String? = null
                secondValue = headers[secondName]

                if (null != secondValue) {
                    secondValue = secondValue.lowercase()
                }

                if (null != secondValue && secondValue.contains(text)) {
                    result = true
                    break
                }
            }
        }

        return result
    }
    //endregion

    abstract fun retrieveTokenResponse(): Promise<TokenResponse>
    abstract fun refreshTokenResponse(canThrow: Boolean): TokenResponse?
    abstract fun addHeader(builder: Request.Builder?): Request.Builder
    /**
     * Adapts reauthenticate to OkHttp's Authenticator interface; the route argument is passed
     * through unused.
     */
    private fun createAuthenticator(): Authenticator {
        return Authenticator { t0: Route?, t1: Response ->
            this.reauthenticate(
                t0,
                t1
            )
        }
    }

    /**
     * These three read from the last user token response stored by retrieve or reauthenticate, and
     * are null before that or after cleanUserSession.
     */
    val jwtToken: String?
        get() {
            return if (null != mUserTokenResponse) {
                mUserTokenResponse!!.jwtUserToken
            } else null
        }

    val token: String?
        get() {
            return if (null != mUserTokenResponse) {
                mUserTokenResponse!!.userToken
            } else null
        }

    val socketUrl: String?
        get() {
            return if (null != mUserTokenResponse) {
                mUserTokenResponse!!.socketUrl
            } else null
        }

    /**
     * service handles logout and the identify inside retrieve; genericHiddenService handles only
     * the blocking identify in reauthenticate.
     */
    fun initService(service: ICalvofenRService?, genericHiddenService: ICalvofenRService) {
        this.service = service
        serviceSubAuthenticator = genericHiddenService
    }

    /**
     * Resolves true on any HTTP response, even an error status, and false only on a transport
     * failure. Local tokens and cached entries are left untouched.
     */
    fun logout(): Promise<Boolean?> {
        return Promise<Boolean?> { solver ->
            LogFactory.instance.logout()
            service!!.logout().enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                    solver.resolve(false)
                }

                override fun onResponse(call: retrofit2.Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                    solver.resolve(true)
                }
            })
        }
    }

    /**
     * Fetches the token, stores it and schedules refresh, then identifies mUserInfo. A null
     * identify result falls back to the cache, and the outcome becomes mUserTokenResponse.
     */
    fun retrieve(): Promise<UserTokenResponse> {
        return Promise<UserTokenResponse> { solver ->
            retrieveTokenResponse()
                .then(ThenPromise<TokenResponse, UserTokenResponse> { response ->
                    log("onCall: solver 1 $response")
                    tokenResponse = response
                    schedule(response)
                    val userInfo = mUserInfo
                    if (userInfo != null) {
                        retrieveUserTokenResponse(userInfo)
                    } else {
                        // With no user info, the outer promise is rejected directly and this step
                        // yields no promise.
                        Promise.reject(solver, IllegalStateException("user info null, disconnected ?"))
                        null
                    }
                })
                .then(ThenVoid<UserTokenResponse> { result ->
                    var userTokenResponse: UserTokenResponse? = result
                    log("onCall: solver 2 $userTokenResponse")
                    val userInfo = mUserInfo
                    if (userTokenResponse == null && userInfo != null) {
                        val externalId = userInfo.externalId
                        if (externalId != null) {
                            userTokenResponse = getUserTokenResponse(externalId)
                            log("onCall: we have an info ?! $userTokenResponse")
                        }
                    }
                    mUserTokenResponse = userTokenResponse
                    solver.resolve(userTokenResponse)
                })
                .error { solver.reject(it) }
        }
    }

    /**
     * Up to five refresh attempts, returning the first non-null result. Invalid key pairs abort at
     * once; other throwables are swallowed and retried after wait.
     */
    private fun multipleRefreshTokenResponseTry(): TokenResponse? {
        val loopCount = 5
        for (index in 0 until loopCount) {
            try {
                val response: TokenResponse? = refreshTokenResponse(true)
                if (response != null) {
                    return response
                }
            } catch (ivk: InvalidKeySecretPairException) {
                log("response token: invalid keys")
                throw ivk
            } catch (e: Throwable) {
            }
            wait(letter = index)
        }
        return null
    }

    /**
     * Uses the companion lock, so cache access is serialized across every provider instance.
     */
    private fun lock() {
        try {
            lock.lock()

        } catch (e: Exception) {
        }
    }

    /**
     * isLocked is true while any thread holds the lock. An unlock from a thread that does not own
     * it throws IllegalMonitorStateException, which the catch absorbs.
     */
    fun unlock() {
        try {
            if (lock.isLocked) {
                lock.unlock()
            }
        } catch (e: Exception) {
        }
    }

    fun setUserInfo(userInfo: UserInfoBody?) {
        mUserInfo = userInfo
    }

    /**
     * With no argument, the refresh is mandatory.
     */
    fun refreshTokenResponsePromise(): Promise<TokenResponse> {
        return refreshTokenResponsePromise(true)
    }

    /**
     * Posting to the shared refresh thread serializes refreshes. The result replaces the stored
     * token only if it has an access token. Otherwise the promise resolves with whatever was
     * stored before, possibly null.
     */
    fun refreshTokenResponsePromise(mandatory: Boolean): Promise<TokenResponse> {
        return Promise<TokenResponse> { solver ->
            refreshHandler.post {
                try {
                    val response = refreshTokenResponse(mandatory)
                    if (response != null && response.access_token != null) {
                        tokenResponse = response
                        schedule(response)
                    }
                    // resolves with the currently stored token response
                    solver.resolve(tokenResponse)
                } catch (throwable: Throwable) {
                    solver.reject(throwable)
                }
            }
        }
    }

    fun log(text: String?) {
        if (log) {
            Log.d(TAG, text!!)
        }
    }

    companion object {
        /**
         * Global switch: turns debug logging on or off for every provider.
         */
        const val HEADER_NAME_AUTHORIZATION = "Authorization"
        @JvmField
        var log = false
        private const val HEADER_NAME_XTOKEN = "X-Token" // it becomes a jwt authentication
        private const val HEADER_CALVOFEN_TOKEN = "Calvofen-Token"
        private var REFRESH_THREAD: HandlerThread? = null
        /**
         * Static, so one lock covers every instance's responses map.
         */
        private val lock = ReentrantLock()
    }
}
