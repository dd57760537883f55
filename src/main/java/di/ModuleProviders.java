/*
 * Builds the objects the dependency-injection graph hands out: a Room database, the cache
 * directory and a size-capped HTTP cache, and two Retrofit services built on clients from an
 * OkHttp client provider. It also provides Firebase Crashlytics, Analytics and another Firebase
 * component, a preferences DataStore with its migrations, and small config objects. Most methods
 * take a module object only to null-check it and build their result from the other arguments. Some
 * outputs fit other methods' inputs: the File from provideCacheDir suits provideHttpCache, whose
 * Cache is a parameter of provideApiService.
 */
package di;

import Df.F0_2;
import Df.F_2;

import T.B2_2;

import Z1.O_2;

import adapters.AuthCallAdapterFactory;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import api.ApiModule;
import api.RequestInterceptor;
import api.ResponseInterceptor;

import authservice.AuthService;

import client.ApiClientConfigurator;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lantalia.valtarel.core.db.impl.AppDatabaseImpl;

import config.ApiConfig;
import config.ConfigHolder;

import app.di.AppModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

import database.AppDatabase;

import dbconfig.DatabaseConfig;

import dispatch.DispatcherProvider;

import ee.l;
import ee.m_2;

import fe.G_2;

import handlers.CorruptionDataLambda;

import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory;

import j9.q_2;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import json.JsonConverterProvider;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import migrations.Migrations;

import monitoring.MonitoringModule;

import network.ApiConverterFactory;
import network.ClientInfo;
import network.ClientInfoSource;
import network.ClientType;
import app.network.HostChangeInterceptor;
import network.NetworkModule;
import app.network.OkHttpClientProvider;
import network.OkHttpClientProviderImpl;

import oauth.AuthClientConfigurator;
import oauth.OAuthModule;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import platform.PlatformModule;

import prefmigrations.AccountMigration;
import prefmigrations.CleanupMigration;
import prefmigrations.DefaultsMigration;
import prefmigrations.SettingsMigration;
import prefmigrations.TaggedMigration;

import prefs.PreferencesFileLambda;

import qe.c_2;

import retrofit2.Retrofit;

import screens.JsonConfigLambda;

import service.ApiService;

import settings.DatabaseConfigModule;

/**
 * Static provider bodies for the injected dependencies.
 */
public abstract class ModuleProviders implements c_2 {
    public static AppDatabase provideDatabase(AppModule appModule, Context context, ConfigHolder configHolder) {
        // The module is only dereferenced, so a null module throws NullPointerException. The same
        // pattern recurs in most providers below.
        appModule.getClass();
        RoomDatabase.Builder<AppDatabaseImpl> builder = Room.databaseBuilder(context, AppDatabaseImpl.class, "valtarel-db");
        ((DatabaseConfig) configHolder.value).getClass();
        builder.openHelperFactory(new RequerySQLiteOpenHelperFactory());
        // Only the first 29 entries of Migrations.ALL are registered. Room uses them to step an
        // older schema version up to the current one.
        builder.addMigrations(Arrays.copyOf(Migrations.ALL, 29));
        // When the registered migrations leave a gap between the stored and current version, Room
        // drops and recreates the tables instead of throwing. Stored data is then lost, so the 29
        // migrations decide which upgrades keep data.
        builder.fallbackToDestructiveMigration();
        return (AppDatabase) builder.build();
    }

    public static File provideCacheDir(PlatformModule platformModule, Context context) {
        platformModule.getClass();
        File cacheDir = context.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
        return cacheDir;
    }

    public static ApiService provideApiService(ApiModule apiModule, RequestInterceptor requestInterceptor,
            ResponseInterceptor responseInterceptor, Cache cache, OkHttpClientProvider okHttpClientProvider,
            HostChangeInterceptor hostChangeInterceptor, JsonConverterProvider jsonConverterProvider,
            ApiConfig apiConfig) {
        apiModule.getClass();
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(okHttpClientProvider, "okHttpClientProvider");
        Intrinsics.checkNotNullParameter(hostChangeInterceptor, "hostChangeInterceptor");
        Intrinsics.checkNotNullParameter(jsonConverterProvider, "jsonConverterProvider");
        // Unlike the auth client, this client is configured with the HTTP cache and with both the
        // request and response interceptors.
        ApiClientConfigurator configurator = new ApiClientConfigurator(cache, hostChangeInterceptor,
                requestInterceptor, responseInterceptor, 4);
        OkHttpClient client = ((OkHttpClientProviderImpl) okHttpClientProvider).createClient(configurator);
        Retrofit.Builder builder = new Retrofit.Builder();
        // ApiService endpoint paths resolve against this base. Retrofit rejects a base URL without
        // a trailing slash, which the appended path supplies.
        builder.baseUrl("https://us.api.example".concat("/api/app/v2/"));
        // Retrofit asks converter factories in the order they were added and uses the first that
        // handles a type. The two factories added here therefore get a chance before the JSON
        // converter.
        builder.addConverterFactory(m_2.a);
        builder.addConverterFactory(ApiConverterFactory.INSTANCE);
        // The JSON converter here is configured by a lambda over apiConfig, whereas
        // provideAuthService passes null at the same step.
        G_2 json = jsonConverterProvider.create(new JsonConfigLambda(apiConfig, 14));
        builder.addConverterFactory(new ag.a_2(json));
        builder.addCallAdapterFactory(l.a);
        builder.client(client);
        Object service = builder.build().create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");
        return (ApiService) service;
    }

    public static Context provideContext(ApplicationContextModule applicationContextModule) {
        Context context = applicationContextModule.provideContext();
        // checkNotNullFromProvides throws NullPointerException if the module returned null, so the
        // injected Context is never null.
        Preconditions.checkNotNullFromProvides(context);
        return context;
    }

    public static FirebaseCrashlytics provideCrashlytics(PlatformModule platformModule) {
        platformModule.getClass();
        // FirebaseApp.getInstance() throws IllegalStateException when the default app is not
        // initialized, so this must run after Firebase startup.
        FirebaseCrashlytics crashlytics = (FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        return crashlytics;
    }

    public static FirebaseAnalytics provideAnalytics(AppModule appModule) {
        appModule.getClass();
        // The field is checked once without the lock and again inside it. Concurrent first calls
        // therefore create only one FirebaseAnalytics, and later calls skip the lock.
        if (l7.a_2.a == null) {
            synchronized (l7.a_2.b) {
                if (l7.a_2.a == null) {
                    FirebaseApp firebaseApp = FirebaseApp.getInstance();
                    l7.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                }
            }
        }
        FirebaseAnalytics analytics = l7.a_2.a;
        Intrinsics.checkNotNull(analytics);
        return analytics;
    }

    public static Cache provideHttpCache(File cacheDir) {
        Intrinsics.checkNotNullParameter(cacheDir, "cacheDir");
        File file = new File(cacheDir, "http-cache");
        // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB cap past which OkHttp evicts entries. The
        // cache sits in its own http-cache subdirectory of the cache dir.
        return new Cache(file, 10485760);
    }

    public static ClientInfo provideClientInfo(NetworkModule networkModule, ClientInfoSource clientInfoSource) {
        networkModule.getClass();
        // The client type is always Patient; only the info source varies between calls.
        return new ClientInfo(ClientType.Patient, clientInfoSource);
    }

    public static AuthService provideAuthService(OAuthModule oauthModule, HostChangeInterceptor hostChangeInterceptor,
            OkHttpClientProvider okHttpClientProvider, JsonConverterProvider jsonConverterProvider) {
        oauthModule.getClass();
        Intrinsics.checkNotNullParameter(hostChangeInterceptor, "hostChangeInterceptor");
        Intrinsics.checkNotNullParameter(okHttpClientProvider, "okHttpClientProvider");
        Intrinsics.checkNotNullParameter(jsonConverterProvider, "jsonConverterProvider");
        // This client gets only the host-change interceptor: no HTTP cache and no request or
        // response interceptors.
        AuthClientConfigurator configurator = new AuthClientConfigurator(hostChangeInterceptor, 1);
        OkHttpClient client = ((OkHttpClientProviderImpl) okHttpClientProvider).createClient(configurator);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://us.api.example".concat("/oauth/"));
        builder.addConverterFactory(m_2.a);
        builder.addConverterFactory(ApiConverterFactory.INSTANCE);
        G_2 json = jsonConverterProvider.create(null);
        builder.addConverterFactory(new ag.a_2(json));
        // Call adapter factories are also tried in order, so l.a is consulted before
        // AuthCallAdapterFactory for each method's return type.
        builder.addCallAdapterFactory(l.a);
        builder.addCallAdapterFactory(AuthCallAdapterFactory.INSTANCE);
        builder.client(client);
        Object service = builder.build().create(AuthService.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");
        return (AuthService) service;
    }

    public static e2.d_2 provideDataStore(AppModule appModule, Context context, DispatcherProvider dispatcherProvider) {
        appModule.getClass();
        String name = Y.p_2.i(context.getPackageName(), "_preferences");
        CorruptionDataLambda produceNewData = new CorruptionDataLambda(7);
        P4.a_2 corruptionHandler = new P4.a_2(produceNewData, 16);
        LinkedHashSet keysToMigrate = d2.m_2.a;
        Intrinsics.checkNotNullParameter(name, "sharedPreferencesName");
        Intrinsics.checkNotNullParameter(keysToMigrate, "keysToMigrate");
        d2.l shouldRunMigration = new d2.l(keysToMigrate, null);
        Id.l migrate = new Id.l(3, null, 4);
        LinkedHashSet migratedKeys = c2.d_2.a;
        List migrations = Ye.p_2.E0(new Z1.d_2[]{new c2.c_2(context, name, migratedKeys, shouldRunMigration, migrate),
                new TaggedMigration(0), new TaggedMigration(3), new DefaultsMigration(), new TaggedMigration(1),
                new TaggedMigration(2), new SettingsMigration(), new AccountMigration(), new CleanupMigration()});
        F0_2 job = F_2.e();
        Kf.e_2 dispatcher = (Kf.e_2) dispatcherProvider.dispatcher;
        dispatcher.getClass();
        If.c_2 scope = F_2.c(q_2.f0(dispatcher, job));
        // The same name serves both as the shared-preferences name handed to the first migration
        // and as the name used to produce the store's file.
        PreferencesFileLambda produceFile = new PreferencesFileLambda(1, context, name);
        b2.e_2 storage = new b2.e_2(Wf.q_2.a, new B2_2(produceFile, 5));
        List initTasks = CollectionsKt.listOf(new Z1.e_2(migrations, null));
        O_2 delegate = new O_2(storage, initTasks, corruptionHandler, scope);
        e2.d_2 dataStore = new e2.d_2(delegate);
        return new e2.d_2(dataStore);
    }

    public static DatabaseConfig provideDatabaseConfig(DatabaseConfigModule databaseConfigModule) {
        databaseConfigModule.getClass();
        // Each call returns a new DatabaseConfig; provideDatabase only checks that the holder's
        // value is one.
        return new DatabaseConfig();
    }

    public static AppModule provideAppModule(MonitoringModule monitoringModule) {
        monitoringModule.getClass();
        // monitoringModule is only null-checked, and each call returns a new AppModule.
        return new AppModule(6);
    }

    public static I8.b_2 provideFirebaseComponent(MonitoringModule monitoringModule) {
        monitoringModule.getClass();
        // Reading the field initializes the component class first.
        M8.a_2 defaults = I8.b_2.b;
        // The component comes from the default FirebaseApp; a missing one fails the non-null check
        // with NullPointerException.
        I8.b_2 component = (I8.b_2) FirebaseApp.getInstance().get(I8.b_2.class);
        Intrinsics.checkNotNullExpressionValue(component, "getInstance()");
        return component;
    }
}
