/*
 * Builds the objects of the app's dependency graph from one class. Each SwitchingProvider holds
 * the graph and an integer id, and get() switches on that id to construct the single binding
 * registered under it. Most cases take their inputs from provider fields of AppGraph or from its
 * static helpers, so the graph's providers reach each other through instances of this class. The
 * HTTP interface cases all follow one path: an OkHttpClient from the graph's client provider with
 * a case-specific interceptor, a base URL, converter and call-adapter lists, then an interface
 * object produced through a Q instance. Other cases wire Firebase objects, repositories, startup
 * tasks and view models, and any id outside 0 to 71 throws an AssertionError.
 */
package app.di2;

import app.account.AccountRepository;
import app.account.SchedulerRepository;
import app.api.ClientApi;
import app.assets.AssetsIndex;
import app.assets.AssetsProgressRepository;
import app.assets.ChannelSetupTask;
import app.auth.AuthHeaderInterceptor;
import app.auth.AuthSettings;
import app.auth.interceptor.BearerTokenInterceptor;
import app.auth.interceptor.ClientTokenInterceptor;
import app.auth.interceptor.SessionRefreshInterceptor;
import app.auth.interceptor.TokenRefreshInterceptor;
import app.auth.refresh.AuthInterceptor;
import app.auth.refresh.RefreshAuthInterceptor;
import app.cache.CacheCleaner;
import app.chat.DurationFormatter;
import app.client.ClientConfig;
import app.client.ClientHeaders;
import app.client.ClientOptions;
import app.config.sync.ConfigSyncTask;
import app.configurator.ConfiguratorApi;
import app.context.AppContextWrapper;
import app.core.AppHolder;
import app.datastore.DataStoreImpl;
import app.defaults.SettingDefaults;
import app.device.DeviceSettingsRepository;
import app.duration.FetchDurationRepository;
import app.education.media.ErrorChannelHolder;
import app.education.media.PushRegistrar;
import app.exercise.ExerciseProgressStore;
import app.exercise.sets.ExerciseSetsRepository;
import app.exercise.sets.SyriBexManager;
import app.exercise.sync.SyriBexTask;
import app.filter.FilterKeeper;
import app.flow.InterceptorChain;
import app.format.PauseDurationFormatter;
import app.group.GroupTasksRepository;
import app.http.ApiHostStore;
import app.http.DefaultOkHttpClientProvider;
import app.http.EmptyBodyConverterFactory;
import app.network.HostChangeInterceptor;
import app.http.HostScope;
import app.http.HostSelector;
import app.http.HttpClientConfig;
import app.http.NetworkMonitor;
import app.network.OkHttpClientProvider;
import app.http.adapter.ResultCallAdapterFactory;
import app.info.AppInfo;
import app.instructions.ExerciseInstructionSetsChangeHandler;
import app.intake.IntakeFlowViewModel;
import app.intake.answer.AnswerMapper;
import app.intake.choice.ChoiceMapper;
import app.intake.date.DateParser;
import app.intake.format.FieldFormatter;
import app.intake.format.TextFormatter;
import app.intake.pain.PainScaleMapper;
import app.intake.question.QuestionMapper;
import app.intake.settings.DefaultIntakeSettingsRepository;
import app.intake.settings.IntakeSettingsRepository;
import app.intake.submit.IntakeSubmitter;
import app.intake.usecase.IntakeAnswerUseCase;
import app.intake.usecase.IntakeUseCase;
import app.intake.usecase.IntakeValidator;
import app.json.JsonConverterProvider;
import app.logging.AppStateRemoteLogging;
import app.media.MediaDownloader;
import app.di.AppModule;
import app.notification.intake.IntakeNotificationHandler;
import app.notification.message.MessageNotificationHandler;
import app.notification.program.ProgramNotificationHandler;
import app.notification.reminder.ReminderNotificationHandler;
import app.notification.settings.NotificationSettings;
import app.oauth.OAuthClientService;
import app.oauth.OAuthService;
import app.player.PlayerInitializer;
import app.player.PlayerStateHolder;
import app.program.TimeFormatter;
import app.program.api.IntakeApi;
import app.program.api.ProgramApi;
import app.report.ReportStore;
import app.report.TrackingQueueManager;
import app.schedule.FetchScheduleRepository;
import app.settings.SettingsRepository;
import app.startup.AppInitializer;
import app.startup.ContextAction;
import app.startup.DataStoreMigrationTask;
import app.startup.task.StartupTask;
import app.storage.LocalStorage;
import app.strings.StringProvider;
import app.survey.SurveyRepository;
import app.timer.TimerRepository;
import app.token.AuthTokenSource;
import app.user.TokenStore;
import app.user.UserDataRepository;
import app.userinfo.UserInfoMapper;
import app.work.WorkScheduler;

import Df.C_2;
import Df.F_2;
import Df.O_2;

import Zf.Q;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseException;
import com.lantalia.valtarel.core.navigation.AppNavigator;
import com.lantalia.valtarel.nuffield.R;

import db.ErrorCallbackProvider;
import db.ErrorChannel;
import db.NavigationChannel;

import fe.G_2;

import java.io.File;
import java.util.ArrayList;

import o.O0_2;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Has no state beyond its two final fields, and get() caches nothing, so repeated calls on one
 * instance run the same case again; any reuse of a result depends on how the graph holds this
 * provider.
 */
public final class SwitchingProvider implements qe.c_2 {
    /**
     * Source of every dependency; cases read its provider fields, call its instance accessors, or
     * pass it to static AppGraph helpers.
     */
    public final AppGraph graph;
    /**
     * Selects the case in get(); only 0 through 71 are handled.
     */
    public final int id;

    /**
     * Stores both values without checks, so a bad id only shows up when get() runs.
     */
    public SwitchingProvider(AppGraph graph, int id) {
        this.graph = graph;
        this.id = id;
    }

    // Creates the binding registered under this provider's id.
    @Override
    public final Object get() {
        // Every case returns Object and callers cast it. Many cases also cast results from other
        // providers, so a binding of the wrong type fails here with ClassCastException when get()
        // runs, not when the graph is built.
        switch (id) {
            case 0:
                // Ids 0, 23, 25, 27, 32, 33, 37, 40, 41, 42 and 43 each return a new
                // AssistedFactoryImpl holding this provider and a factory index. The index is not
                // derived from the id: id 0 passes 2, id 42 passes 0 and id 43 passes 1. Read the
                // index from this switch.
                return new AssistedFactoryImpl(this, 2);
            case 1:
                {
                    // Gathers configuration, headers and options from AppGraph helpers, then hands
                    // them to AppModule along with the graph's client provider, JSON provider and
                    // reporter.
                    ClientConfig clientConfig = AppGraph.clientConfig(graph);
                    ClientHeaders clientHeaders = AppGraph.clientHeaders(graph);
                    ClientOptions clientOptions = AppGraph.clientOptions(graph);
                    // This cache comes from AppGraph.okCacheProvider, while case 59 reads the
                    // separate httpCacheProvider field.
                    Cache cache = (Cache) AppGraph.okCacheProvider(graph).get();
                    // Unlike the interface cases further down, this one reads interceptorProvider
                    // rather than hostChangeInterceptorProvider and casts its result to
                    // HostChangeInterceptor.
                    return AppModule.provideCacheInterceptor(clientConfig, clientHeaders, clientOptions, cache,
                            (OkHttpClientProvider) graph.okHttpClientProvider.get(),
                            (HostChangeInterceptor) graph.interceptorProvider.get(),
                            (JsonConverterProvider) graph.jsonConverterProvider.get(), graph.reporter());
                }
            case 2:
                // Each call makes a new G8.v_2(23) here, as several later cases also do, instead
                // of sharing one instance.
                return AppModule.provideCacheStore(AppGraph.cacheStoreDependency(graph),
                        AppModule.provideContext(AppGraph.contextModule(graph)), new G8.v_2(23));
            case 3:
                return AppModule.provideDataStorage(AppGraph.dataStorageDependency(graph));
            case 4:
                return AppModule.provideDefaultClock(AppGraph.clockDependency(graph));
            case 5:
                {
                    // Also reads interceptorProvider, like case 1. AppModule builds the
                    // interceptors from the auth settings and the shared client and JSON
                    // providers.
                    AuthSettings authSettings = AppGraph.authSettings(graph);
                    HostChangeInterceptor interceptor = (HostChangeInterceptor) graph.interceptorProvider.get();
                    return AppModule.provideOauthInterceptors(authSettings, interceptor,
                            (OkHttpClientProvider) graph.okHttpClientProvider.get(),
                            (JsonConverterProvider) graph.jsonConverterProvider.get());
                }
            case 6:
                return AppModule.provideApiInterceptors(AppGraph.apiInterceptorDependency(graph),
                        AppGraph.apiInterceptorOptions(graph));
            case 7:
                {
                    HttpClientConfig httpClientConfig = AppGraph.httpClientConfig(graph);
                    // Takes AppInfo from AppGraph.appInfoProvider, whereas cases 52 and 70 read
                    // the applicationInfoProvider field.
                    AppInfo appInfo = (AppInfo) AppGraph.appInfoProvider(graph).get();
                    // Cases 26, 28, 29, 35, 36 and 64 cast the okHttpClientProvider result to
                    // DefaultOkHttpClientProvider so they can call create. Whatever that provider
                    // returns must stay of this class, or those cases throw ClassCastException.
                    return new DefaultOkHttpClientProvider(httpClientConfig, appInfo);
                }
            case 8:
                {
                    // Gets the context through AppModule.provideContext on the context module;
                    // later cases read graph.applicationContextModule.a directly.
                    Context context = AppModule.provideContext(AppGraph.contextModule(graph));
                    return new AppContextWrapper(context);
                }
            case 9:
                return new JsonConverterProvider();
            case 10:
                return AppModule.provideCacheConfig(AppGraph.cacheConfigDependency(graph));
            case 11:
                // Casts the result of the cache directory provider to File before AppModule builds
                // the HTTP cache from it.
                return AppModule.provideHttpCache((File) AppGraph.cacheDirProvider(graph).get());
            case 12:
                return AppModule.provideConnectivity(AppGraph.connectivityDependency(graph),
                        AppModule.provideContext(AppGraph.contextModule(graph)));
            case 13:
                {
                    // The clock comes from AppModule.clock on the graph's clock module, while
                    // cases 34, 48, 51, 55 and 63 each construct a new C6.e_2(6).
                    AppHolder appHolder = (AppHolder) graph.appHolderProvider.get();
                    C6.e_2 clock = AppModule.clock(graph.clockModule);
                    h4.d_2 reporter = graph.reporter();
                    r8.e_2 syncSettings = AppGraph.syncSettings(graph);
                    ErrorChannelHolder errorChannelHolder = AppGraph.errorChannelHolder(graph);
                    SurveyRepository surveyRepository = AppGraph.surveyRepository(graph);
                    return new UserDataRepository(appHolder, clock, reporter, syncSettings, errorChannelHolder,
                            surveyRepository);
                }
            case 14:
                return AppModule.provideRepository(AppGraph.repositoryDependency(graph),
                        AppModule.provideContext(AppGraph.contextModule(graph)), AppGraph.repositoryOptions(graph));
            case 15:
                {
                    Context context = AppModule.provideContext(AppGraph.contextModule(graph));
                    G4.d_2 preferenceStore = graph.preferenceStore();
                    LocalStorage localStorage = (LocalStorage) graph.localStorageProvider.get();
                    // The constructor takes preferences, context and local storage in that order,
                    // which differs from the order the values are fetched above.
                    return new TokenStore(preferenceStore, context, localStorage);
                }
            case 16:
                {
                    // Builds LocalStorage from the application scope and a fresh G8.v_2(23).
                    C_2 scope = (C_2) graph.appScopeProvider.get();
                    G8.v_2 dispatchers = new G8.v_2(23);
                    return new LocalStorage(scope, dispatchers);
                }
            case 17:
                return F_2.c(j9.q_2.f0(F_2.e(), O_2.a));
            case 18:
                {
                    AppHolder appHolder = (AppHolder) graph.appHolderProvider.get();
                    h4.d_2 reporter = graph.reporter();
                    C6.e_2 clock = AppModule.clock(graph.clockModule);
                    // Unlike case 13, the survey repository comes from
                    // AppGraph.durationSurveyRepository, and the constructor takes the reporter
                    // before the clock.
                    SurveyRepository surveyRepository = AppGraph.durationSurveyRepository(graph);
                    return new FetchDurationRepository(appHolder, reporter, clock, surveyRepository);
                }
            case 19:
                {
                    AccountRepository accountRepository = (AccountRepository) graph.accountRepositoryProvider.get();
                    AppContextWrapper contextWrapper = (AppContextWrapper) graph.contextWrapperProvider.get();
                    C6.e_2 clock = AppModule.clock(graph.clockModule);
                    G4.d_2 exerciseStore = AppGraph.exerciseStore(graph);
                    I6.e_2 exerciseSetMapper = AppGraph.exerciseSetMapper(graph);
                    G4.d_2 setStore = AppGraph.setStore(graph);
                    I6.e_2 instructionMapper = AppGraph.instructionMapper(graph);
                    J4.c_2 exerciseConfig = AppGraph.exerciseConfig(graph);
                    FetchScheduleRepository scheduleRepository =
                            (FetchScheduleRepository) graph.fetchScheduleRepositoryProvider.get();
                    G4.d_2 progressStore = AppGraph.progressStore(graph);
                    J4.c_2 mediaConfig = AppGraph.mediaConfig(graph);
                    J4.c_2 downloadConfig = AppGraph.downloadConfig(graph);
                    C_2 scope = (C_2) graph.appScopeProvider.get();
                    G8.v_2 dispatchers = new G8.v_2(23);
                    Context context = AppModule.provideContext(AppGraph.contextModule(graph));
                    // The fifteen arguments include three J4.c_2 configs, three G4.d_2 stores and
                    // two I6.e_2 mappers in fixed positions. Swapping two of the same type would
                    // still compile, so keep the order exactly as written.
                    return new ExerciseSetsRepository(accountRepository, contextWrapper, clock, exerciseStore,
                            exerciseSetMapper, setStore, instructionMapper, exerciseConfig, scheduleRepository,
                            progressStore, mediaConfig, downloadConfig, scope, dispatchers, context);
                }
            case 20:
                {
                    // Takes the session token source, not the access or refresh sources that the
                    // auth interceptors use, together with the shared data store and network
                    // monitor.
                    Z1.i_2 dataStore = (Z1.i_2) graph.dataStoreProvider.get();
                    AuthTokenSource tokenSource = graph.sessionTokenSource();
                    NetworkMonitor networkMonitor = AppGraph.networkMonitor(graph);
                    h4.d_2 reporter = graph.reporter();
                    return new SchedulerRepository(dataStore, tokenSource, networkMonitor, reporter);
                }
            case 21:
                {
                    Z1.i_2 dataStore = (Z1.i_2) graph.dataStoreProvider.get();
                    return new FetchScheduleRepository(dataStore);
                }
            case 22:
                return AppModule.provideResources(graph.resourcesModule);
            case 23:
                return new AssistedFactoryImpl(this, 3);
            case 24:
                return new PlayerStateHolder();
            case 25:
                return new AssistedFactoryImpl(this, 4);
            case 26:
                {
                    OkHttpClientProvider clientProvider = (OkHttpClientProvider) graph.okHttpClientProvider.get();
                    // Passing null to create gives a client with no extra interceptor, unlike the
                    // authenticated cases, which pass an interceptor or a chain.
                    OkHttpClient client = ((DefaultOkHttpClientProvider) clientProvider).create(null);
                    Q builder = new Q();
                    // The Q instance receives the base URL through a(...) and the client through
                    // c(...), and b().b(ConfiguratorApi.class) yields the interface. No converter
                    // or call-adapter entries are added here, unlike cases 28, 29, 35, 36 and 64.
                    builder.a("https://us.app.example".concat("/"));
                    builder.c(client);
                    Object api = builder.b().b(ConfiguratorApi.class);
                    return (ConfiguratorApi) api;
                }
            case 27:
                return new AssistedFactoryImpl(this, 5);
            case 28:
                {
                    // Two interceptors each take the OAuth service, a token source from
                    // accessTokenSource(), an object from mutexProvider and a reporter. Each value
                    // is fetched again for the second interceptor, so whether the two share
                    // instances depends on how those providers are scoped.
                    OAuthService oauthService = (OAuthService) graph.oauthServiceProvider.get();
                    AuthTokenSource accessTokenSource = graph.accessTokenSource();
                    Mf.a_2 mutex = (Mf.a_2) graph.mutexProvider.get();
                    h4.d_2 reporter = graph.reporter();
                    AuthInterceptor authInterceptor = new AuthInterceptor(oauthService, accessTokenSource, mutex, reporter);
                    OAuthService refreshOauthService = (OAuthService) graph.oauthServiceProvider.get();
                    ApiHostStore apiHostStore = graph.apiHostStore();
                    AuthTokenSource refreshTokenSource = graph.accessTokenSource();
                    Mf.a_2 refreshMutex = (Mf.a_2) graph.mutexProvider.get();
                    h4.d_2 refreshReporter = graph.reporter();
                    // RefreshAuthInterceptor also receives the API host store, which
                    // AuthInterceptor does not.
                    RefreshAuthInterceptor refreshInterceptor = new RefreshAuthInterceptor(refreshOauthService,
                            apiHostStore, refreshTokenSource, refreshMutex, refreshReporter);
                    OkHttpClientProvider clientProvider = (OkHttpClientProvider) graph.okHttpClientProvider.get();
                    HostChangeInterceptor hostChangeInterceptor =
                            (HostChangeInterceptor) graph.hostChangeInterceptorProvider.get();
                    JsonConverterProvider jsonConverterProvider =
                            (JsonConverterProvider) graph.jsonConverterProvider.get();
                    // The chain is the host change interceptor followed by the two auth
                    // interceptors. The trailing int differs between cases: 17 here, 12 in case 35
                    // and 11 in case 64.
                    InterceptorChain interceptors =
                            new InterceptorChain(hostChangeInterceptor, authInterceptor, refreshInterceptor, 17);
                    OkHttpClient client = ((DefaultOkHttpClientProvider) clientProvider).create(interceptors);
                    Q builder = new Q();
                    // Converter entries are appended to the list in the builder's c field in the
                    // order ee.m_2.a, then EmptyBodyConverterFactory, then an ag.a_2 around the
                    // JSON instance. Cases 29, 35, 36 and 64 use the same order, so keep them
                    // aligned when changing one.
                    builder.a("https://us.app.example".concat("/api/client/"));
                    ee.m_2 defaultConverter = ee.m_2.a;
                    ArrayList converterFactories = builder.c;
                    converterFactories.add(defaultConverter);
                    converterFactories.add(EmptyBodyConverterFactory.INSTANCE);
                    // This is the only interface case that builds its JSON instance from a
                    // non-null argument, new m4.d_2(2). Every other case passes null to
                    // createJson.
                    G_2 json = jsonConverterProvider.createJson(new m4.d_2(2));
                    converterFactories.add(new ag.a_2(json));
                    // Adds only the default call adapter ee.l.a; the OAuth service cases 29 and 36
                    // also append ResultCallAdapterFactory.
                    ee.l defaultCallAdapter = ee.l.a;
                    builder.d.add(defaultCallAdapter);
                    builder.c(client);
                    Object api = builder.b().b(ClientApi.class);
                    return (ClientApi) api;
                }
            case 29:
                {
                    HostChangeInterceptor hostChangeInterceptor =
                            (HostChangeInterceptor) graph.hostChangeInterceptorProvider.get();
                    OkHttpClientProvider clientProvider = (OkHttpClientProvider) graph.okHttpClientProvider.get();
                    JsonConverterProvider jsonConverterProvider =
                            (JsonConverterProvider) graph.jsonConverterProvider.get();
                    // Wraps the host change interceptor in one AuthHeaderInterceptor with the int
                    // 2. This case reads no token source and no OAuth provider, so it can be built
                    // without any of the refresh chains.
                    AuthHeaderInterceptor interceptor = new AuthHeaderInterceptor(hostChangeInterceptor, 2);
                    OkHttpClient client = ((DefaultOkHttpClientProvider) clientProvider).create(interceptor);
                    Q builder = new Q();
                    builder.a("https://us.app.example".concat("/oauth/"));
                    ee.m_2 defaultConverter = ee.m_2.a;
                    ArrayList converterFactories = builder.c;
                    converterFactories.add(defaultConverter);
                    converterFactories.add(EmptyBodyConverterFactory.INSTANCE);
                    G_2 json = jsonConverterProvider.createJson(null);
                    converterFactories.add(new ag.a_2(json));
                    ee.l defaultCallAdapter = ee.l.a;
                    ArrayList callAdapterFactories = builder.d;
                    callAdapterFactories.add(defaultCallAdapter);
                    // ResultCallAdapterFactory goes after the default adapter. Cases 28, 35 and 64
                    // leave it out, so only the interfaces built here and in case 36 get it.
                    callAdapterFactories.add(ResultCallAdapterFactory.INSTANCE);
                    builder.c(client);
                    Object service = builder.b().b(OAuthService.class);
                    return (OAuthService) service;
                }
            case 30:
                {
                    ApiHostStore apiHostStore = graph.apiHostStore();
                    // Fixed to HostScope.Application. Hosts come from the graph's ApiHostStore,
                    // the same store that RefreshAuthInterceptor and TokenRefreshInterceptor
                    // receive.
                    HostScope scope = HostScope.Application;
                    return new HostSelector(scope, apiHostStore);
                }
            case 31:
                return Mf.d_2.a();
            case 32:
                return new AssistedFactoryImpl(this, 6);
            case 33:
                return new AssistedFactoryImpl(this, 7);
            case 34:
                {
                    ProgramApi programApi = (ProgramApi) graph.programApiProvider.get();
                    // Uses a fresh C6.e_2(6) rather than the clock module's value; the program
                    // API, scope, time provider and reporter come from the graph.
                    C6.e_2 clock = new C6.e_2(6);
                    C_2 scope = (C_2) graph.appScopeProvider.get();
                    h4.i_2 timeProvider = graph.timeProvider();
                    h4.d_2 reporter = graph.reporter();
                    return new DefaultIntakeSettingsRepository(programApi, clock, scope, timeProvider, reporter);
                }
            case 35:
                {
                    // Like case 28 but with separate access and refresh token sources.
                    // SessionRefreshInterceptor takes both, and TokenRefreshInterceptor also needs
                    // the OAuth client service and the API host store.
                    OAuthService oauthService = (OAuthService) graph.oauthServiceProvider.get();
                    AuthTokenSource accessTokenSource = graph.accessTokenSource();
                    AuthTokenSource refreshTokenSource = graph.refreshTokenSource();
                    Mf.a_2 mutex = (Mf.a_2) graph.mutexProvider.get();
                    h4.d_2 reporter = graph.reporter();
                    SessionRefreshInterceptor sessionInterceptor = new SessionRefreshInterceptor(oauthService,
                            accessTokenSource, refreshTokenSource, mutex, reporter);
                    OAuthService tokenOauthService = (OAuthService) graph.oauthServiceProvider.get();
                    OAuthClientService oauthClientService = (OAuthClientService) graph.oauthClientServiceProvider.get();
                    AuthTokenSource tokenAccessSource = graph.accessTokenSource();
                    AuthTokenSource tokenRefreshSource = graph.refreshTokenSource();
                    ApiHostStore apiHostStore = graph.apiHostStore();
                    Mf.a_2 tokenMutex = (Mf.a_2) graph.mutexProvider.get();
                    h4.d_2 tokenReporter = graph.reporter();
                    TokenRefreshInterceptor tokenInterceptor = new TokenRefreshInterceptor(tokenOauthService,
                            oauthClientService, tokenAccessSource, tokenRefreshSource, apiHostStore, tokenMutex,
                            tokenReporter);
                    OkHttpClientProvider clientProvider = (OkHttpClientProvider) graph.okHttpClientProvider.get();
                    HostChangeInterceptor hostChangeInterceptor =
                            (HostChangeInterceptor) graph.hostChangeInterceptorProvider.get();
                    JsonConverterProvider jsonConverterProvider =
                            (JsonConverterProvider) graph.jsonConverterProvider.get();
                    // The chain order is host change, session refresh, token refresh. The
                    // converter and adapter setup that follows matches case 28, except that
                    // createJson gets null.
                    InterceptorChain interceptors =
                            new InterceptorChain(hostChangeInterceptor, sessionInterceptor, tokenInterceptor, 12);
                    OkHttpClient client = ((DefaultOkHttpClientProvider) clientProvider).create(interceptors);
                    Q builder = new Q();
                    builder.a("https://us.app.example".concat("/api/client/"));
                    ee.m_2 defaultConverter = ee.m_2.a;
                    builder.c.add(defaultConverter);
                    EmptyBodyConverterFactory emptyBodyConverter = EmptyBodyConverterFactory.INSTANCE;
                    builder.c.add(emptyBodyConverter);
                    G_2 json = jsonConverterProvider.createJson(null);
                    ag.a_2 jsonConverter = new ag.a_2(json);
                    builder.c.add(jsonConverter);
                    ee.l defaultCallAdapter = ee.l.a;
                    builder.d.add(defaultCallAdapter);
                    builder.c(client);
                    Object api = builder.b().b(ProgramApi.class);
                    return (ProgramApi) api;
                }
            case 36:
                {
                    HostChangeInterceptor hostChangeInterceptor =
                            (HostChangeInterceptor) graph.hostChangeInterceptorProvider.get();
                    OkHttpClientProvider clientProvider = (OkHttpClientProvider) graph.okHttpClientProvider.get();
                    JsonConverterProvider jsonConverterProvider =
                            (JsonConverterProvider) graph.jsonConverterProvider.get();
                    // Identical to case 29 except for the int 0 passed to AuthHeaderInterceptor
                    // and the interface class requested at the end.
                    AuthHeaderInterceptor interceptor = new AuthHeaderInterceptor(hostChangeInterceptor, 0);
                    OkHttpClient client = ((DefaultOkHttpClientProvider) clientProvider).create(interceptor);
                    Q builder = new Q();
                    builder.a("https://us.app.example".concat("/oauth/"));
                    ee.m_2 defaultConverter = ee.m_2.a;
                    builder.c.add(defaultConverter);
                    EmptyBodyConverterFactory emptyBodyConverter = EmptyBodyConverterFactory.INSTANCE;
                    builder.c.add(emptyBodyConverter);
                    G_2 json = jsonConverterProvider.createJson(null);
                    ag.a_2 jsonConverter = new ag.a_2(json);
                    builder.c.add(jsonConverter);
                    ee.l defaultCallAdapter = ee.l.a;
                    builder.d.add(defaultCallAdapter);
                    ResultCallAdapterFactory resultCallAdapter = ResultCallAdapterFactory.INSTANCE;
                    builder.d.add(resultCallAdapter);
                    builder.c(client);
                    // Produces OAuthClientService through the same steps that case 29 uses to
                    // produce OAuthService.
                    Object service = builder.b().b(OAuthClientService.class);
                    return (OAuthClientService) service;
                }
            case 37:
                return new AssistedFactoryImpl(this, 8);
            case 38:
                {
                    i7.h_2 firebaseApp = (i7.h_2) graph.firebaseAppProvider.get();
                    // Passes the object from firebaseAppProvider to FirebaseAuth.getInstance, so
                    // auth is tied to that app instead of the library's default app.
                    FirebaseAuth instance = FirebaseAuth.getInstance(firebaseApp);
                    return instance;
                }
            case 39:
                {
                    // Reads six values from string resources. Only the application ID and the API
                    // key go through Preconditions.checkNotEmpty, which throws
                    // IllegalArgumentException when a value is empty. Sender ID, database URL,
                    // project ID and storage bucket pass through unchecked.
                    Context context = graph.applicationContextModule.a;
                    f0.c_2.A(context);
                    String applicationId = context.getString(R.string.shared_google_app_id);
                    Preconditions.checkNotEmpty(applicationId, "ApplicationId must be set.");
                    String senderId = context.getString(R.string.shared_gcm_defaultSenderId);
                    String apiKey = context.getString(R.string.shared_google_api_key);
                    Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
                    String databaseUrl = context.getString(R.string.shared_firebase_database_url);
                    String projectId = context.getString(R.string.shared_project_id);
                    String storageBucket = context.getString(R.string.shared_google_storage_bucket);
                    // The options constructor takes the values in a different order from the
                    // reads: application ID, API key, database URL, null, sender ID, storage
                    // bucket, project ID. The app is registered under the fixed name
                    // SharedFirebaseApp.
                    return i7.h_2.j(context,
                            new i7.j_2(applicationId, apiKey, databaseUrl, null, senderId, storageBucket, projectId),
                            "SharedFirebaseApp");
                }
            case 40:
                return new AssistedFactoryImpl(this, 9);
            case 41:
                return new AssistedFactoryImpl(this, 10);
            case 42:
                return new AssistedFactoryImpl(this, 0);
            case 43:
                return new AssistedFactoryImpl(this, 1);
            case 44:
                {
                    // Assembles the AppInitializer in steps: first its direct collaborators, then
                    // four notification handlers feeding a push registrar, then a list of fourteen
                    // startup tasks.
                    Context context = graph.applicationContextModule.a;
                    f0.c_2.A(context);
                    C_2 scope = (C_2) graph.appScopeProvider.get();
                    AccountRepository accountRepository = (AccountRepository) graph.accountRepositoryProvider.get();
                    ExerciseInstructionSetsChangeHandler changeHandler =
                            (ExerciseInstructionSetsChangeHandler) graph.instructionChangeHandlerProvider.get();
                    // Passes the provider itself through qe.a_2.a without calling get(), so this
                    // case does not build the app holder. The notification channel and on-screen
                    // checker below are handled the same way.
                    qe.a_2 lazyAppHolder = qe.a_2.a(graph.appHolderProvider);
                    SyriBexManager syncManager = (SyriBexManager) graph.syriBexManagerProvider.get();
                    // The array has four slots, filled in the order program, reminder, message,
                    // intake. The count passed to S6.O_2.C is the same 4, so keep the two equal.
                    Object[] handlers = new Object[4];
                    AccountRepository programAccounts = (AccountRepository) graph.accountRepositoryProvider.get();
                    qe.a_2 lazyNotificationChannel = qe.a_2.a(graph.notificationChannelProvider);
                    handlers[0] = new ProgramNotificationHandler(programAccounts, lazyNotificationChannel);
                    AccountRepository reminderAccounts = (AccountRepository) graph.accountRepositoryProvider.get();
                    handlers[1] = new ReminderNotificationHandler(reminderAccounts);
                    AccountRepository messageAccounts = (AccountRepository) graph.accountRepositoryProvider.get();
                    handlers[2] = new MessageNotificationHandler(messageAccounts);
                    AccountRepository intakeAccounts = (AccountRepository) graph.accountRepositoryProvider.get();
                    P4.a_2 notificationFactory = graph.notificationFactory();
                    handlers[3] = new IntakeNotificationHandler(intakeAccounts, notificationFactory);
                    S6.O_2 notificationHandlers = S6.O_2.C(4, handlers);
                    J4.c_2 contextModule = graph.applicationContextModule;
                    Context moduleContext = contextModule.a;
                    f0.c_2.A(moduleContext);
                    G4.d_2 preferenceStore = graph.preferenceStore();
                    h4.d_2 reporter = graph.reporter();
                    // Fills the O0_2 object field by field with the module context, the preference
                    // store and the reporter, not through a constructor.
                    O0_2 notificationBuilder = new O0_2();
                    notificationBuilder.a = moduleContext;
                    notificationBuilder.b = preferenceStore;
                    notificationBuilder.c = reporter;
                    AppContextWrapper contextWrapper = (AppContextWrapper) graph.contextWrapperProvider.get();
                    C_2 registrarScope = (C_2) graph.appScopeProvider.get();
                    PushRegistrar pushRegistrar =
                            new PushRegistrar(notificationHandlers, notificationBuilder, contextWrapper, registrarScope);
                    PlayerInitializer playerInitializer = graph.playerInitializer();
                    StartupTask remoteConfigTask = (StartupTask) graph.remoteConfigTaskProvider.get();
                    StartupTask userDataTask = (StartupTask) graph.userDataTaskProvider.get();
                    StartupTask analyticsTask = (StartupTask) graph.analyticsTaskProvider.get();
                    Context configContext = graph.applicationContextModule.a;
                    f0.c_2.A(configContext);
                    LocalStorage localStorage = (LocalStorage) graph.localStorageProvider.get();
                    G4.d_2 configPreferences = graph.preferenceStore();
                    ConfigSyncTask configSyncTask = new ConfigSyncTask(configPreferences, configContext, localStorage);
                    AccountRepository syncAccounts = (AccountRepository) graph.accountRepositoryProvider.get();
                    WorkScheduler workScheduler = graph.workScheduler();
                    LocalStorage syncStorage = (LocalStorage) graph.localStorageProvider.get();
                    ReportStore reportStore = (ReportStore) graph.reportStoreProvider.get();
                    C6.e_2 clock = new C6.e_2(6);
                    qe.a_2 lazyOnScreenChecker = qe.a_2.a(graph.onScreenCheckerProvider);
                    h4.d_2 syncReporter = graph.reporter();
                    SyriBexTask syriBexTask = new SyriBexTask(syncAccounts, workScheduler, syncStorage,
                            reportStore, clock, lazyOnScreenChecker, syncReporter);
                    Context channelContext = contextModule.a;
                    f0.c_2.A(channelContext);
                    ChannelSetupTask channelSetupTask = new ChannelSetupTask(channelContext);
                    StartupTask timerTask = (StartupTask) graph.timerTaskProvider.get();
                    // The results of accountRepositoryProvider here and of syriBexManagerProvider
                    // further down are cast to StartupTask. Those objects must therefore implement
                    // StartupTask as well as the types they are cast to earlier in this case.
                    StartupTask accountTask = (StartupTask) graph.accountRepositoryProvider.get();
                    C_2 settingsScope = (C_2) graph.appScopeProvider.get();
                    NotificationSettings notificationSettings = graph.notificationSettings();
                    h4.f_2 taskRunner = graph.taskRunner();
                    // A second ConfigSyncTask, built with a different constructor (scope,
                    // notification settings, task runner) from the earlier one (preferences,
                    // context, local storage); both go into the task list.
                    ConfigSyncTask notificationSyncTask =
                            new ConfigSyncTask(settingsScope, notificationSettings, taskRunner);
                    StartupTask syncManagerTask = (StartupTask) graph.syriBexManagerProvider.get();
                    Z1.i_2 dataStore = (Z1.i_2) graph.dataStoreProvider.get();
                    h4.f_2 migrationRunner = graph.taskRunner();
                    h4.d_2 migrationReporter = graph.reporter();
                    // Reuses the context read for ChannelSetupTask; the resulting ContextAction is
                    // handed to the data store migration task.
                    ContextAction contextAction = new ContextAction(channelContext, 0);
                    // S6.O_2.H takes six tasks as separate arguments and the other eight in an
                    // array, fourteen in all. The list starts with the push registrar and ends
                    // with the task from cleanupTaskProvider, and AppInitializer receives them in
                    // the order written here.
                    S6.O_2 startupTasks = S6.O_2.H(pushRegistrar, playerInitializer, remoteConfigTask, userDataTask,
                            analyticsTask, configSyncTask,
                            new StartupTask[]{syriBexTask, channelSetupTask, timerTask, accountTask,
                            notificationSyncTask, syncManagerTask,
                            new DataStoreMigrationTask(contextAction, dataStore, migrationRunner, migrationReporter),
                            (StartupTask) graph.cleanupTaskProvider.get()});
                    h4.d_2 initializerReporter = graph.reporter();
                    G8.v_2 dispatchers = new G8.v_2(23);
                    // The context and scope passed here are the ones read at the top of this case,
                    // not the per-task reads made in between.
                    return new AppInitializer(context, scope, accountRepository, changeHandler, lazyAppHolder,
                            syncManager, startupTasks, initializerReporter, dispatchers);
                }
            case 45:
                {
                    AccountRepository accountRepository = (AccountRepository) graph.accountRepositoryProvider.get();
                    WorkScheduler workScheduler = graph.workScheduler();
                    LocalStorage localStorage = (LocalStorage) graph.localStorageProvider.get();
                    ReportStore reportStore = (ReportStore) graph.reportStoreProvider.get();
                    qe.a_2 lazyOnScreenChecker = qe.a_2.a(graph.onScreenCheckerProvider);
                    C_2 scope = (C_2) graph.appScopeProvider.get();
                    h4.d_2 reporter = graph.reporter();
                    // Takes the same kinds of input, in the same order, as GroupTasksRepository in
                    // case 71.
                    return new ExerciseInstructionSetsChangeHandler(accountRepository, workScheduler, localStorage,
                            reportStore, lazyOnScreenChecker, scope, reporter);
                }
            case 46:
                {
                    // Passes the database provider through qe.a_2.a without calling get(), so
                    // building ReportStore does not fetch the database object.
                    qe.a_2 lazyFirebaseDatabase = qe.a_2.a(graph.firebaseDatabaseProvider);
                    h4.d_2 reporter = graph.reporter();
                    WorkScheduler workScheduler = graph.workScheduler();
                    C_2 scope = (C_2) graph.appScopeProvider.get();
                    G8.v_2 dispatchers = new G8.v_2(23);
                    return new ReportStore(lazyFirebaseDatabase, reporter, workScheduler, scope, dispatchers);
                }
            case 47:
                {
                    i7.h_2 firebaseApp = (i7.h_2) graph.firebaseAppProvider.get();
                    // The URL comes from field c.c of the app object, and the b() call before each
                    // read of c is kept every time.
                    firebaseApp.b();
                    String databaseUrl = firebaseApp.c.c;
                    // Without a configured URL, fall back to the project's default database host.
                    if (databaseUrl == null) {
                        firebaseApp.b();
                        // If neither a URL nor the project ID field c.g is set, a
                        // DatabaseException is thrown.
                        if (firebaseApp.c.g == null) {
                            throw new DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
                        }
                        StringBuilder builder = new StringBuilder("https://");
                        firebaseApp.b();
                        databaseUrl = Y.p_2.n(builder, firebaseApp.c.g, "-default-rtdb.firebaseio.com");
                    }
                    J7.d_2 database;
                    // The emptiness check, component lookup, URL parse and instance lookup run
                    // under a lock on J7.d_2.class, so concurrent runs of this case cannot
                    // interleave those steps.
                    synchronized (J7.d_2.class) {
                        // An empty string in c.c skips the fallback above, because only null
                        // triggers it; such a string fails here instead.
                        if (TextUtils.isEmpty(databaseUrl)) {
                            throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
                        }
                        J7.e_2 component = (J7.e_2) firebaseApp.c(J7.e_2.class);
                        Preconditions.checkNotNull(component, "Firebase Database component is not present.");
                        R7.h_2 parsedUrl = R7.l.d(databaseUrl);
                        // The parsed URL's b part holds any path. A URL that points below the
                        // root, for example one ending in a path segment, is rejected rather than
                        // trimmed.
                        if (!parsedUrl.b.isEmpty()) {
                            String message = "Specified Database URL '" + databaseUrl
                                    + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                                    + parsedUrl.b.toString();
                            throw new DatabaseException(message);
                        }
                        // Only the parsed a part, with no path, goes to the component to obtain
                        // the database.
                        database = component.a(parsedUrl.a);
                    }
                    return database;
                }
            case 48:
                {
                    AppHolder appHolder = (AppHolder) graph.appHolderProvider.get();
                    Z1.i_2 dataStore = (Z1.i_2) graph.dataStoreProvider.get();
                    C6.e_2 clock = new C6.e_2(6);
                    h4.d_2 reporter = graph.reporter();
                    return new TimerRepository(appHolder, dataStore, clock, reporter);
                }
            case 49:
                {
                    Context context = graph.applicationContextModule.a;
                    f0.c_2.A(context);
                    AccountRepository accountRepository = (AccountRepository) graph.accountRepositoryProvider.get();
                    SettingsRepository settingsRepository = graph.settingsRepository();
                    C6.e_2 timeSource = new C6.e_2(22);
                    SyriBexManager syncManager = (SyriBexManager) graph.syriBexManagerProvider.get();
                    // This PushRegistrar constructor differs from those used in cases 44 and 50,
                    // and it gets a C6.e_2(22) rather than the C6.e_2(6) used elsewhere.
                    return new PushRegistrar(context, accountRepository, settingsRepository, timeSource, syncManager);
                }
            case 50:
                {
                    qe.a_2 lazyUserStorage = qe.a_2.a(graph.userStorageProvider);
                    AccountRepository accountRepository = (AccountRepository) graph.accountRepositoryProvider.get();
                    WorkScheduler workScheduler = graph.workScheduler();
                    h4.i_2 timeProvider = graph.timeProvider();
                    h4.d_2 reporter = graph.reporter();
                    // User storage goes through qe.a_2.a without get(); the time provider comes
                    // from graph.timeProvider().
                    return new PushRegistrar(lazyUserStorage, accountRepository, workScheduler, timeProvider, reporter);
                }
            case 51:
                {
                    SettingsRepository settingsRepository = graph.settingsRepository();
                    C6.e_2 clock = new C6.e_2(6);
                    Context context = graph.applicationContextModule.a;
                    f0.c_2.A(context);
                    // The application context is read twice: once wrapped in J4.c_2(context, 1)
                    // and once passed bare to AssetsProgressRepository. AssetsIndex is created new
                    // on each get().
                    J4.c_2 contextConfig = new J4.c_2(context, 1);
                    AssetsIndex assetsIndex = new AssetsIndex();
                    Context assetsContext = graph.applicationContextModule.a;
                    f0.c_2.A(assetsContext);
                    h4.d_2 reporter = graph.reporter();
                    return new AssetsProgressRepository(settingsRepository, clock, contextConfig, assetsIndex,
                            assetsContext, reporter);
                }
            case 52:
                {
                    qe.a_2 lazyRemoteLoggedInViewRepository = qe.a_2.a(graph.remoteLoggedInViewRepositoryProvider);
                    AppInfo appInfo = (AppInfo) graph.applicationInfoProvider.get();
                    h4.d_2 reporter = graph.reporter();
                    return new AppStateRemoteLogging(lazyRemoteLoggedInViewRepository, appInfo, reporter);
                }
            case 53:
                {
                    // Looks up the V8.f_2 component from i7.h_2.e() instead of
                    // graph.firebaseAppProvider, then calls b with the fixed key "firebase".
                    V8.b_2 remoteConfig = ((V8.f_2) i7.h_2.e().c(V8.f_2.class)).b("firebase");
                    return remoteConfig;
                }
            case 54:
                {
                    Context context = graph.applicationContextModule.a;
                    f0.c_2.A(context);
                    LocalStorage localStorage = (LocalStorage) graph.localStorageProvider.get();
                    return new DataStoreImpl(context, localStorage);
                }
            case 55:
                {
                    AppContextWrapper contextWrapper = (AppContextWrapper) graph.contextWrapperProvider.get();
                    Context context = graph.applicationContextModule.a;
                    f0.c_2.A(context);
                    // Preferences are a new G4.d_2(context, 1) rather than
                    // graph.preferenceStore(). The repository also gets two clocks, C6.e_2(6) and
                    // C6.e_2(8), plus SettingDefaults(7).
                    G4.d_2 preferences = new G4.d_2(context, 1);
                    C6.e_2 clock = new C6.e_2(6);
                    SettingDefaults defaults = new SettingDefaults(7);
                    C6.e_2 fallbackClock = new C6.e_2(8);
                    return new DeviceSettingsRepository(contextWrapper, preferences, clock, defaults, fallbackClock);
                }
            case 56:
                return new UserInfoMapper();
            case 57:
                {
                    NavigationChannel navigationChannel = (NavigationChannel) graph.navigationChannelProvider.get();
                    return new AppNavigator(navigationChannel);
                }
            case 58:
                return new NavigationChannel();
            case 59:
                {
                    Cache cache = (Cache) graph.httpCacheProvider.get();
                    // Reads the cache from the httpCacheProvider field, while case 1 takes its
                    // cache from AppGraph.okCacheProvider.
                    return new CacheCleaner(cache);
                }
            case 60:
                {
                    qe.a_2 lazyFirebaseDatabase = qe.a_2.a(graph.firebaseDatabaseProvider);
                    h4.d_2 reporter = graph.reporter();
                    // Like ReportStore in case 46, this receives the database provider without a
                    // get() call here.
                    return new TrackingQueueManager(lazyFirebaseDatabase, reporter);
                }
            case 61:
                return new ErrorCallbackProvider();
            case 62:
                {
                    AppContextWrapper contextWrapper = (AppContextWrapper) graph.contextWrapperProvider.get();
                    return new StringProvider(contextWrapper);
                }
            case 63:
                {
                    // Builds IntakeFlowViewModel from 24 arguments. Most are new objects made on
                    // each get(); the APIs, settings repository, string providers, device
                    // settings, error callback, error channel and graph accessors come from the
                    // graph.
                    N.t_2 intakeState = graph.intakeState();
                    N.t_2 useCaseState = graph.intakeState();
                    IntakeSettingsRepository intakeSettingsRepository =
                            (IntakeSettingsRepository) graph.intakeSettingsRepositoryProvider.get();
                    // The intake API provider is asked ten times in this case, once for each
                    // object that needs it, and each object pairs its API with its own reporter
                    // call.
                    IntakeApi loadApi = (IntakeApi) graph.intakeApiProvider.get();
                    h4.d_2 loadReporter = graph.reporter();
                    // IntakeUseCase instances differ only in the trailing int: 2 for this one and
                    // the refresh one, 0 for fetch, 1 for update.
                    IntakeUseCase loadUseCase = new IntakeUseCase(loadApi, loadReporter, 2);
                    ProgramApi programApi = (ProgramApi) graph.programApiProvider.get();
                    h4.d_2 programReporter = graph.reporter();
                    h4.d_2 programCall = new h4.d_2(programApi, programReporter);
                    IntakeApi saveApi = (IntakeApi) graph.intakeApiProvider.get();
                    h4.d_2 saveReporter = graph.reporter();
                    // IntakeAnswerUseCase instances differ only in the trailing int: 0 for save, 1
                    // for submit and retry, 2 for complete.
                    IntakeAnswerUseCase saveAnswersUseCase = new IntakeAnswerUseCase(saveApi, saveReporter, 0);
                    IntakeApi submitApi = (IntakeApi) graph.intakeApiProvider.get();
                    h4.d_2 submitReporter = graph.reporter();
                    IntakeAnswerUseCase submitAnswersUseCase = new IntakeAnswerUseCase(submitApi, submitReporter, 1);
                    // G2.f_2 is filled through its fields a to f with the second intake state, the
                    // settings repository, the load use case, the program call, and the save and
                    // submit use cases. It reaches the view model as a single argument.
                    G2.f_2 intakeUseCases = new G2.f_2();
                    intakeUseCases.a = useCaseState;
                    intakeUseCases.b = intakeSettingsRepository;
                    intakeUseCases.c = loadUseCase;
                    intakeUseCases.d = programCall;
                    intakeUseCases.e = saveAnswersUseCase;
                    intakeUseCases.f = submitAnswersUseCase;
                    IntakeApi completeApi = (IntakeApi) graph.intakeApiProvider.get();
                    h4.d_2 completeReporter = graph.reporter();
                    IntakeAnswerUseCase completeUseCase = new IntakeAnswerUseCase(completeApi, completeReporter, 2);
                    IntakeApi callApi = (IntakeApi) graph.intakeApiProvider.get();
                    h4.d_2 callReporter = graph.reporter();
                    h4.x_2 intakeCall = new h4.x_2(callApi, callReporter);
                    IntakeApi retryApi = (IntakeApi) graph.intakeApiProvider.get();
                    h4.d_2 retryReporter = graph.reporter();
                    IntakeAnswerUseCase retryUseCase = new IntakeAnswerUseCase(retryApi, retryReporter, 1);
                    d6.z_2 answerState = new d6.z_2(9);
                    AnswerMapper answerMapper = new AnswerMapper();
                    QuestionMapper questionMapper = new QuestionMapper();
                    graph.timeProvider();
                    IntakeValidator validator = new IntakeValidator();
                    StringProvider textStrings = (StringProvider) graph.stringsProvider.get();
                    TextFormatter textFormatter = new TextFormatter(textStrings, 1);
                    DateParser dateParser = new DateParser();
                    h4.i_2 timeProvider = graph.timeProvider();
                    // The date formatter combines a TextFormatter over the strings, a new
                    // DateParser and the time provider.
                    P4.a_2 dateFormatter = new P4.a_2(textFormatter, dateParser, timeProvider);
                    StringProvider durationStrings = (StringProvider) graph.stringsProvider.get();
                    DurationFormatter durationFormatter = new DurationFormatter(durationStrings, 4);
                    PainScaleMapper painScaleMapper = new PainScaleMapper();
                    StringProvider painStrings = (StringProvider) graph.stringsProvider.get();
                    // The pain and choice formatters are both FieldFormatter and differ only in
                    // the mapper they receive; each fetches its own StringProvider.
                    FieldFormatter painFormatter = new FieldFormatter(painScaleMapper, painStrings);
                    ChoiceMapper choiceMapper = new ChoiceMapper();
                    StringProvider choiceStrings = (StringProvider) graph.stringsProvider.get();
                    FieldFormatter choiceFormatter = new FieldFormatter(choiceMapper, choiceStrings);
                    C6.e_2 clock = new C6.e_2(6);
                    DeviceSettingsRepository deviceSettings =
                            (DeviceSettingsRepository) graph.deviceSettingsProvider.get();
                    TimeFormatter timeFormatter = new TimeFormatter(clock, deviceSettings);
                    h4.d_2 submitterReporter = graph.reporter();
                    IntakeSubmitter submitter = new IntakeSubmitter(submitterReporter);
                    d6.z_2 progressState = new d6.z_2(12);
                    IntakeApi fetchApi = (IntakeApi) graph.intakeApiProvider.get();
                    h4.d_2 fetchReporter = graph.reporter();
                    IntakeUseCase fetchUseCase = new IntakeUseCase(fetchApi, fetchReporter, 0);
                    N.t_2 refreshState = graph.intakeState();
                    IntakeApi refreshApi = (IntakeApi) graph.intakeApiProvider.get();
                    h4.d_2 refreshReporter = graph.reporter();
                    IntakeUseCase refreshUseCase = new IntakeUseCase(refreshApi, refreshReporter, 2);
                    // Combines a third intake state with the refresh use case and the int 25 into
                    // one h4.d_2.
                    h4.d_2 refreshCall = new h4.d_2(25, refreshState, refreshUseCase);
                    IntakeApi stateApi = (IntakeApi) graph.intakeApiProvider.get();
                    h4.d_2 stateReporter = graph.reporter();
                    N.t_2 apiState = new N.t_2(stateApi, stateReporter);
                    IntakeApi updateApi = (IntakeApi) graph.intakeApiProvider.get();
                    h4.d_2 updateReporter = graph.reporter();
                    IntakeUseCase updateUseCase = new IntakeUseCase(updateApi, updateReporter, 1);
                    ErrorCallbackProvider errorCallbackProvider =
                            (ErrorCallbackProvider) graph.errorCallbackProvider.get();
                    ErrorChannel errorChannel = (ErrorChannel) graph.errorChannelProvider.get();
                    h4.f_2 taskRunner = graph.taskRunner();
                    G8.v_2 dispatchers = new G8.v_2(23);
                    return new IntakeFlowViewModel(intakeState, intakeUseCases, completeUseCase, intakeCall,
                            retryUseCase, answerState, answerMapper, questionMapper, validator, dateFormatter,
                            durationFormatter, painFormatter, choiceFormatter, timeFormatter, submitter, progressState,
                            fetchUseCase, refreshCall, apiState, updateUseCase, errorCallbackProvider, errorChannel,
                            taskRunner, dispatchers);
                }
            case 64:
                {
                    // Both interceptors read graph.refreshTokenSource(). BearerTokenInterceptor
                    // needs only that source, while ClientTokenInterceptor also takes the OAuth
                    // client service and the reporter.
                    AuthTokenSource refreshTokenSource = graph.refreshTokenSource();
                    BearerTokenInterceptor bearerInterceptor = new BearerTokenInterceptor(refreshTokenSource);
                    OAuthClientService oauthClientService = (OAuthClientService) graph.oauthClientServiceProvider.get();
                    AuthTokenSource clientTokenSource = graph.refreshTokenSource();
                    h4.d_2 reporter = graph.reporter();
                    ClientTokenInterceptor clientTokenInterceptor =
                            new ClientTokenInterceptor(oauthClientService, clientTokenSource, reporter);
                    OkHttpClientProvider clientProvider = (OkHttpClientProvider) graph.okHttpClientProvider.get();
                    HostChangeInterceptor hostChangeInterceptor =
                            (HostChangeInterceptor) graph.hostChangeInterceptorProvider.get();
                    JsonConverterProvider jsonConverterProvider =
                            (JsonConverterProvider) graph.jsonConverterProvider.get();
                    InterceptorChain interceptors =
                            new InterceptorChain(hostChangeInterceptor, bearerInterceptor, clientTokenInterceptor, 11);
                    OkHttpClient client = ((DefaultOkHttpClientProvider) clientProvider).create(interceptors);
                    Q builder = new Q();
                    // Same converter and adapter setup as case 35, but the base path ends in the
                    // intake segment and the interface produced is IntakeApi.
                    builder.a("https://us.app.example".concat("/api/client/intake/v2/"));
                    ee.m_2 defaultConverter = ee.m_2.a;
                    builder.c.add(defaultConverter);
                    EmptyBodyConverterFactory emptyBodyConverter = EmptyBodyConverterFactory.INSTANCE;
                    builder.c.add(emptyBodyConverter);
                    G_2 json = jsonConverterProvider.createJson(null);
                    ag.a_2 jsonConverter = new ag.a_2(json);
                    builder.c.add(jsonConverter);
                    ee.l defaultCallAdapter = ee.l.a;
                    builder.d.add(defaultCallAdapter);
                    builder.c(client);
                    Object api = builder.b().b(IntakeApi.class);
                    return (IntakeApi) api;
                }
            case 65:
                {
                    StringProvider strings = (StringProvider) graph.stringsProvider.get();
                    return new PauseDurationFormatter(strings);
                }
            case 66:
                {
                    LocalStorage localStorage = (LocalStorage) graph.localStorageProvider.get();
                    ReportStore reportStore = (ReportStore) graph.reportStoreProvider.get();
                    C_2 scope = (C_2) graph.appScopeProvider.get();
                    G8.v_2 dispatchers = new G8.v_2(23);
                    qe.a_2 lazyOnScreenChecker = qe.a_2.a(graph.onScreenCheckerProvider);
                    WorkScheduler workScheduler = graph.workScheduler();
                    AccountRepository accountRepository = (AccountRepository) graph.accountRepositoryProvider.get();
                    UserInfoMapper userInfoMapper = (UserInfoMapper) graph.userInfoMapperProvider.get();
                    h4.i_2 timeProvider = graph.timeProvider();
                    h4.d_2 reporter = graph.reporter();
                    return new FilterKeeper(localStorage, reportStore, scope, dispatchers, lazyOnScreenChecker,
                            workScheduler, accountRepository, userInfoMapper, timeProvider, reporter);
                }
            case 67:
                {
                    Context context = graph.applicationContextModule.a;
                    f0.c_2.A(context);
                    // B2.z_2 is created with (1, (byte) 0), and its e field then receives the user
                    // agent string built below.
                    B2.z_2 dataSourceFactory = new B2.z_2(1, (byte) 0);
                    String appName = context.getString(R.string.valtarel_app_name);
                    String versionName = "?";
                    try {
                        String packageName = context.getPackageName();
                        // versionName can be null in package info; StringBuilder.append then
                        // writes the text null into the string.
                        versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        // The user agent keeps "?" as version when the package can't be looked up.
                    }
                    // Example: app name A, version 3.1 and Build.VERSION.RELEASE 14 give a string
                    // that starts A/3.1 (Linux;Android 14) and ends with a fixed library suffix.
                    dataSourceFactory.e = Y.p_2.n(new StringBuilder().append(appName).append("/").append(versionName)
                            .append(" (Linux;Android "), Build.VERSION.RELEASE, ") AndroidXMedia3/1.4.1");
                    return new M2.z_2(dataSourceFactory);
                }
            case 68:
                {
                    Context context = graph.applicationContextModule.a;
                    f0.c_2.A(context);
                    // Unlike case 67, the M2.z_2 here wraps an h4.d_2 built from the context, and
                    // no user agent is set.
                    h4.d_2 dataSourceFactory = new h4.d_2(context);
                    return new M2.z_2(dataSourceFactory);
                }
            case 69:
                {
                    Z1.i_2 dataStore = (Z1.i_2) graph.dataStoreProvider.get();
                    h4.d_2 reporter = graph.reporter();
                    return new ExerciseProgressStore(dataStore, reporter);
                }
            case 70:
                {
                    Context context = graph.applicationContextModule.a;
                    f0.c_2.A(context);
                    AppInfo appInfo = (AppInfo) graph.applicationInfoProvider.get();
                    h4.d_2 reporter = graph.reporter();
                    return new MediaDownloader(context, appInfo, reporter);
                }
            case 71:
                {
                    AccountRepository accountRepository = (AccountRepository) graph.accountRepositoryProvider.get();
                    WorkScheduler workScheduler = graph.workScheduler();
                    LocalStorage localStorage = (LocalStorage) graph.localStorageProvider.get();
                    ReportStore reportStore = (ReportStore) graph.reportStoreProvider.get();
                    qe.a_2 lazyOnScreenChecker = qe.a_2.a(graph.onScreenCheckerProvider);
                    C_2 scope = (C_2) graph.appScopeProvider.get();
                    h4.d_2 reporter = graph.reporter();
                    // Same inputs and order as ExerciseInstructionSetsChangeHandler in case 45.
                    return new GroupTasksRepository(accountRepository, workScheduler, localStorage, reportStore,
                            lazyOnScreenChecker, scope, reporter);
                }
            default:
                // Reached for any id outside 0 to 71, with the id itself as the error detail.
                throw new AssertionError(id);
        }
    }
}
