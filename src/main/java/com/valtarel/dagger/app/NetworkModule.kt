/*
 * Builds, for Hilt's singleton component, the Retrofit interfaces the app calls and the OkHttp
 * clients under them. A shared base client from provideDefaultHttpClient rewrites the host, stamps
 * common headers and sets long timeouts with no silent retry. The patient, intake and public
 * clients copy it with newBuilder, each adding its own token interceptor and 401 authenticator;
 * the patient client also adds a disk cache. The OAuth, file and help-centre clients are built
 * from scratch, and the token interceptors and authenticators are handed the OAuth interface. Most
 * bindings are @Reusable, so Dagger may cache or rebuild them; only the cache and the patient
 * authenticator are @Singleton.
 */
package com.valtarel.dagger.app

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import bus.EventBus
import com.google.gson.Gson
import com.valtarel.config.ConfigurationApi
import com.valtarel.config.model.Images
import com.valtarel.config.model.serializers.ImagesDeserializer
import com.lantalia.valtarel.core.network.HelpscoutApi
import com.lantalia.valtarel.core.network.ValtarelApi
import com.lantalia.valtarel.core.network.PublicApi
import com.lantalia.valtarel.core.network.interceptors.HostChangeInterceptor
import com.lantalia.valtarel.core.network.interceptors.IntakeAuthenticator
import com.lantalia.valtarel.core.network.interceptors.PatientAuthenticator
import com.lantalia.valtarel.core.network.interceptors.PublicAuthenticator
import com.lantalia.valtarel.core.network.interceptors.PublicTokenInterceptor
import com.valtarel.network.intake.IntakeSettingsApi
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import util.counter.CounterStore
import app.auth.DynamicGetApi
import app.auth.OAuthApi
import app.intake.IntakeApi
import tokens.IntakeTokenInterceptor
import tokens.PatientTokenInterceptor
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

@Keep
@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    @Provides
    @Reusable
    fun provideFileClient(): DynamicGetApi {
        // This client is bare, with no host rewrite, extra headers or tokens, so each request
        // leaves exactly as the interface forms it. Reads, writes and the whole call may each run
        // up to 600 s, which is ten minutes.
        val defaultClient = OkHttpClient.Builder().apply {
            connectTimeout(20, TimeUnit.SECONDS)
            readTimeout(600, TimeUnit.SECONDS)
            writeTimeout(600, TimeUnit.SECONDS)
            callTimeout(600, TimeUnit.SECONDS)
        }.build()
        val retrofit = Retrofit.Builder().apply {
            baseUrl("https://us.clinicapp.example/")
            addConverterFactory(GsonConverterFactory.create())
            client(defaultClient)
        }.build()
        return retrofit.create(DynamicGetApi::class.java)
    }

    // The help centre's API key is not in the sources; the stub server takes any Basic credentials. The brand
    // configuration's help.helpscout names the collection and the user, these are the fallbacks.
    @Provides
    @Named("helpscout_token")
    fun provideHelpscoutToken(): String = "helpscout-docs-api-key"

    @Provides
    @Named("helpscout_password")
    fun provideHelpscoutPassword(): String = "X"

    @Provides
    @Named("helpscout_collection")
    fun provideHelpscoutCollection(): String = ""

    @Provides
    @Reusable
    fun provideHelpscoutClient(preferences: SharedPreferences): HelpscoutApi {
        // No call timeout is set, so only the per-phase limits bound a request: 20 s to connect,
        // 40 s to read and 60 s to write.
        val defaultClient = OkHttpClient.Builder().apply {
            connectTimeout(20, TimeUnit.SECONDS)
            readTimeout(40, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            // A help centre elsewhere (a server on this machine) is named by its own saved URL, as the clinic's host is.
            addInterceptor { chain ->
                val url = preferences.getString("SAVED_HELP_URL", null)
                // The preference is read on every request, so saving or clearing SAVED_HELP_URL
                // redirects the next call without rebuilding the client; when it is absent the
                // request passes on untouched.
                chain.proceed(if (url == null) chain.request()
                    else chain.request().newBuilder().url(HostChangeInterceptor.replaceHost(chain.request(), url)).build())
            }
        }.build()
        val retrofit = Retrofit.Builder().apply {
            baseUrl("https://docsapi.helpscout.net/v1/")
            addConverterFactory(GsonConverterFactory.create())
            client(defaultClient)
        }.build()
        return retrofit.create(HelpscoutApi::class.java)
    }

    @Provides
    @Reusable
    fun provideOauthClientKtx(hostChangeInterceptor: HostChangeInterceptor): OAuthApi {
        // Built from a new builder rather than the shared client, so these calls carry only the
        // two headers below and no token interceptor or authenticator; the token interceptors and
        // authenticators make their calls through this interface.
        val defaultClient = OkHttpClient.Builder().apply {
            connectTimeout(20, TimeUnit.SECONDS)
            readTimeout(600, TimeUnit.SECONDS)
            writeTimeout(600, TimeUnit.SECONDS)
            callTimeout(600, TimeUnit.SECONDS)
            // With retries off, a failed connection surfaces as an error instead of being tried
            // again on another route.
            retryOnConnectionFailure(false)
            // Application interceptors run in the order they are added, so the host is rewritten
            // before the header interceptor below builds on the request.
            addInterceptor(hostChangeInterceptor)
            addInterceptor(
                    object : Interceptor {
                        override fun intercept(chain: Interceptor.Chain): Response {
                            // Any failure is reported to OkHttp as an IOException
                            try {
                                val original = chain.request()
                                // header() replaces any value already set under the same name
                                // rather than adding a second one.
                                val requestBuilder = original.newBuilder().apply {
                                    header("User-Agent", "clinicapp-android")
                                    header("App-Brand", "samplebrand")
                                }

                                val request = requestBuilder.build()
                                return chain.proceed(request)
                            } catch (e: Throwable) {
                                // An IOException thrown by proceed is wrapped again here, so the
                                // original failure is found as the cause.
                                throw IOException(e)
                            }
                        }
                    }
            )
        }.build()

        val retrofit = Retrofit.Builder().apply {
            baseUrl("https://us.clinicapp.example/oauth/")
            addConverterFactory(GsonConverterFactory.create())
            client(defaultClient)
        }.build()
        return retrofit.create(OAuthApi::class.java)
    }

    @Provides
    @Reusable
    fun provideAuthenticatedClientKtx(
        defaultClient: OkHttpClient,
        patientTokenInterceptor: PatientTokenInterceptor,
        patientAuthenticator: PatientAuthenticator,
        cache: Cache
    ): ValtarelApi {
        // newBuilder keeps the base client's interceptors and shares its connection pool, so the
        // token interceptor added here runs after the host rewrite and header stamping. The
        // authenticator is consulted when the server answers 401.
        val authenticatedClient = defaultClient.newBuilder().apply {
            // Only this client caches responses, in the singleton disk cache.
            cache(cache)
            addInterceptor(patientTokenInterceptor)
            authenticator(patientAuthenticator)
        }.build()

        val retrofit = Retrofit.Builder().apply {
            baseUrl("https://us.clinicapp.example/api/clinicapp/v2/")
            addConverterFactory(GsonConverterFactory.create())
            client(authenticatedClient)
        }.build()
        return retrofit.create(ValtarelApi::class.java)
    }

    @Provides
    @Reusable
    fun provideIntakeClientKtx(
        defaultClient: OkHttpClient,
        intakeTokenInterceptor: IntakeTokenInterceptor,
        intakeTokenAuthenticator: IntakeAuthenticator
    ): IntakeApi {

        // Uses the same layering as the patient client, but with intake tokens and no response
        // cache.
        val authenticatedClient = defaultClient.newBuilder().apply {
            addInterceptor(intakeTokenInterceptor)
            authenticator(intakeTokenAuthenticator)
        }.build()

        val retrofit = Retrofit.Builder().apply {
            baseUrl("https://us.clinicapp.example/api/clinicapp/intake/v2/")
            addConverterFactory(GsonConverterFactory.create())
            client(authenticatedClient)
        }.build()
        return retrofit.create(IntakeApi::class.java)
    }

    @Provides
    @Reusable
    fun provideDefaultHttpClient(hostChangeInterceptor: HostChangeInterceptor): OkHttpClient {
        // run returns the builder that the last addInterceptor call hands back, and every
        // configuring call mutates that same builder, so build() below sees all the settings.
        return OkHttpClient.Builder().run {
            connectTimeout(20, TimeUnit.SECONDS)
            readTimeout(600, TimeUnit.SECONDS)
            writeTimeout(600, TimeUnit.SECONDS)
            callTimeout(600, TimeUnit.SECONDS)
            retryOnConnectionFailure(false)
            addInterceptor(hostChangeInterceptor)
            addInterceptor(
                    object : Interceptor {
                        override fun intercept(chain: Interceptor.Chain): Response {
                            // Any failure is reported to OkHttp as an IOException
                            try {
                                val original: Request = chain.request()
                                val requestBuilder = original.newBuilder().apply {
                                    header("User-Agent", "clinicapp-android")
                                    header("App-Version", "3.5.3")
                                    header("App-Brand", "samplebrand")
                                    // The default locale is read on each request, so a change of
                                    // device language applies at once; a device set to Canadian
                                    // French sends fr-CA.
                                    header("Api-Locale", Locale.getDefault().toLanguageTag())
                                    header("Content-Type", "application/json")
                                    // A fresh SimpleDateFormat per request keeps OkHttp's threads
                                    // from sharing a formatter that is not thread-safe. Locale.US
                                    // keeps day and month names in English whatever the device
                                    // language, and UTC makes the zone print as +0000.
                                    header(
                                            "Date",
                                            SimpleDateFormat(
                                                    "EEE, dd MMM yyyy HH:mm:ss Z",
                                                    Locale.US
                                            ).apply {
                                                timeZone = TimeZone.getTimeZone("UTC")
                                            }.format(Calendar.getInstance().time)
                                    )
                                }

                                val request: Request = requestBuilder.build()
                                return chain.proceed(request)
                            } catch (e: Throwable) {
                                throw IOException(e)
                            }
                        }
                    }
            )
        }
                .build()
    }

    /**
     * Each of the three public interfaces calls publicRetrofit anew, so each gets its own client
     * copy, Gson and Retrofit.
     */
    @Provides
    @Reusable
    fun providePublicClient(
        defaultClient: OkHttpClient,
        publicTokenInterceptor: PublicTokenInterceptor,
        publicAuthenticator: PublicAuthenticator
    ): PublicApi = publicRetrofit(defaultClient, publicTokenInterceptor, publicAuthenticator).create(PublicApi::class.java)

    @Provides
    @Reusable
    fun provideConfigurationClient(
        defaultClient: OkHttpClient,
        publicTokenInterceptor: PublicTokenInterceptor,
        publicAuthenticator: PublicAuthenticator
    ): ConfigurationApi =
        publicRetrofit(defaultClient, publicTokenInterceptor, publicAuthenticator).create(ConfigurationApi::class.java)

    @Provides
    @Reusable
    fun provideIntakeSettingsClient(
        defaultClient: OkHttpClient,
        publicTokenInterceptor: PublicTokenInterceptor,
        publicAuthenticator: PublicAuthenticator
    ): IntakeSettingsApi =
        publicRetrofit(defaultClient, publicTokenInterceptor, publicAuthenticator).create(IntakeSettingsApi::class.java)

    /**
     * Layers the public token interceptor and authenticator over the base client. It pairs them
     * with a Gson in which every Images value in a response, at any depth, is read by
     * ImagesDeserializer, while other types keep Gson's default handling.
     */
    private fun publicRetrofit(
        defaultClient: OkHttpClient,
        publicTokenInterceptor: PublicTokenInterceptor,
        publicAuthenticator: PublicAuthenticator
    ): Retrofit {

        val authenticatedClient = defaultClient.newBuilder().apply {
            addInterceptor(publicTokenInterceptor)
            authenticator(publicAuthenticator)
        }.build()

        val gsonBuilder = Gson().newBuilder()

        gsonBuilder.registerTypeAdapter(Images::class.java, ImagesDeserializer())
        val gson = gsonBuilder.create()

        val retrofit = Retrofit.Builder().apply {
            // Retrofit requires a base URL ending in a slash, and relative endpoint paths are
            // resolved against it.
            baseUrl("https://us.clinicapp.example/api/clinicapp/")
            addConverterFactory(GsonConverterFactory.create(gson))
            client(authenticatedClient)
        }.build()
        return retrofit
    }

    /**
     * Singleton because OkHttp expects a single Cache object per directory; two over the same
     * http-cache folder would clash.
     */
    @Provides
    @Singleton
    fun provideCache(@ApplicationContext context: Context): Cache {
        // 10 × 1024 × 1024 = 10,485,760 bytes; OkHttp evicts older entries once the directory
        // grows past this size.
        val cacheSize = 10 * 1024 * 1024L // 10 MiB
        val httpCacheDir = File(context.cacheDir, "http-cache")

        return Cache(httpCacheDir, cacheSize)
    }

    @Provides
    @Reusable
    fun provideFetchStatus(): CounterStore = CounterStore()

    /**
     * The same interceptor type, built on the same preferences, is injected into both the default
     * and the OAuth clients, so both rewrite hosts from one setting.
     */
    @Provides
    @Reusable
    fun provideHostChangeInterceptor(preferences: SharedPreferences): HostChangeInterceptor =
        HostChangeInterceptor(preferences)

    @Provides
    @Reusable
    fun providePatientTokenInterceptor(preferences: SharedPreferences): PatientTokenInterceptor =
        PatientTokenInterceptor(preferences)

    @Provides
    @Reusable
    fun provideIntakeTokenInterceptor(preferences: SharedPreferences): IntakeTokenInterceptor =
        IntakeTokenInterceptor(preferences)

    /**
     * The OAuthApi handed in runs on a client without token interceptors or authenticators, so the
     * token requests it makes do not loop back through this interceptor.
     */
    @Provides
    @Reusable
    fun providePublicTokenInterceptor(
        api: OAuthApi,
        preferences: SharedPreferences,
        @Named("clientId") clientId: String,
        @Named("clientSecret") clientSecret: String
    ): PublicTokenInterceptor = PublicTokenInterceptor(api, preferences, clientId, clientSecret)

    // One instance: its lock lets a single refresh run at a time.
    @Provides
    @Singleton
    fun providePatientAuthenticator(
        api: OAuthApi,
        bus: EventBus,
        preferences: SharedPreferences,
        @Named("clientId") clientId: String,
        @Named("clientSecret") clientSecret: String
    ): PatientAuthenticator = PatientAuthenticator(api, bus, preferences, clientId, clientSecret)

    @Provides
    @Reusable
    fun provideIntakeAuthenticator(
        api: OAuthApi,
        preferences: SharedPreferences,
        @Named("clientId") clientId: String,
        @Named("clientSecret") clientSecret: String
    ): IntakeAuthenticator = IntakeAuthenticator(api, preferences, clientId, clientSecret)

    @Provides
    @Reusable
    fun providePublicAuthenticator(
        api: OAuthApi,
        preferences: SharedPreferences,
        @Named("clientId") clientId: String,
        @Named("clientSecret") clientSecret: String
    ): PublicAuthenticator = PublicAuthenticator(api, preferences, clientId, clientSecret)

}
