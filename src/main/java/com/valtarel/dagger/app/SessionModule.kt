/*
 * Hilt bindings for the session side: the default shared preferences, the OAuth client pair under
 * @Named qualifiers, the patient and intake session controllers, the app lifecycle flow and the
 * brand configuration. Both session controllers receive the same SharedPreferences instance and
 * the same named client pair, so they share one store and one client. The brand config is bound
 * twice: the controller as a singleton, and its configState as an unscoped Flow<ConfigResponse?>.
 */
package com.valtarel.dagger.app

import com.lantalia.valtarel.nuffield.R
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.auth.OAuthApi
import app.intake.IntakeApi
import bus.EventBus
import com.lantalia.valtarel.core.network.PublicApi
import com.lantalia.valtarel.core.network.ValtarelApi
import com.lantalia.valtarel.core.session.AppLifecycleFlow
import com.lantalia.valtarel.core.session.SessionController
import com.valtarel.config.BrandConfigController
import com.valtarel.config.ConfigResponse
import com.valtarel.config.ConfigurationApi
import com.valtarel.network.intake.IntakeSettingsApi
import com.valtarel.ui.autointake.IntakeSessionController
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.Flow
import okhttp3.Cache
import util.counter.CounterStore
import javax.inject.Named
import javax.inject.Singleton

/**
 * The sessions (patient and intake), the brand configuration and what they share: the default
 * shared preferences, which also hold the tokens and the saved host, and the OAuth client.
 */
@Module
@InstallIn(SingletonComponent::class)
class SessionModule {

    /**
     * The graph's only SharedPreferences. RepositoryModule wraps it in FlowSharedPreferences, so
     * flow readers and the session controllers see the same data.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    @Provides
    @Named("clientId")
    fun provideClientId(): String = CLIENT_ID

    @Provides
    @Named("clientSecret")
    fun provideClientSecret(): String = CLIENT_SECRET

    /** The part of an access-code link that marks it; LoginFragment fills the code from such a link. */
    @Provides
    fun provideDynamicLinkScheme(@ApplicationContext context: Context): String =
        context.getString(R.string.dynamic_link_scheme)

    /**
     * Besides the APIs, it gets the OkHttp Cache and the CounterStore singleton that
     * ProgramPersister and DownloadProgramWork also receive.
     */
    @Provides
    @Singleton
    fun provideSessionController(
        @ApplicationContext context: Context,
        preferences: SharedPreferences,
        @Named("clientId") clientId: String,
        @Named("clientSecret") clientSecret: String,
        publicApi: PublicApi,
        api: OAuthApi,
        valtarelApi: ValtarelApi,
        bus: EventBus,
        cache: Cache,
        fetchStatus: CounterStore
    ): SessionController = SessionController(
        context, preferences, clientId, clientSecret, publicApi, api, valtarelApi, bus, cache, fetchStatus
    )

    @Provides
    @Singleton
    fun provideIntakeSessionController(
        preferences: SharedPreferences,
        settingsApi: IntakeSettingsApi,
        intakeApi: IntakeApi,
        api: OAuthApi,
        @Named("clientId") clientId: String,
        @Named("clientSecret") clientSecret: String
    ): IntakeSessionController =
        IntakeSessionController(preferences, settingsApi, intakeApi, api, clientId, clientSecret)

    @Provides
    @Singleton
    fun provideAppLifecycleFlow(): AppLifecycleFlow = AppLifecycleFlow()

    @Provides
    @Singleton
    fun provideBrandConfigController(
        @ApplicationContext context: Context,
        api: ConfigurationApi,
        appProcess: AppLifecycleFlow
    ): BrandConfigController = BrandConfigController(context, api, appProcess)

    /**
     * Unscoped: each injection reads configState from the single BrandConfigController.
     */
    @Provides
    fun provideBrandConfig(controller: BrandConfigController): Flow<ConfigResponse?> = controller.configState

    companion object {
        // OAuth client of the app; the server's client registry must list the same pair.
        const val CLIENT_ID = "clinicapp-android"
        const val CLIENT_SECRET = "clinicapp-android-secret"
    }
}
