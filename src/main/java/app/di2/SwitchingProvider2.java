/*
 * Builds dependency-graph objects on request, choosing what to build by an integer id fixed when
 * the provider is created. get() switches on providerId. Ids 0 to 44 each assemble one concrete
 * object from three sources: shared values pulled from `component` (provider fields read with
 * get() and cast, or helper methods), values pulled from the second component reached through
 * `holder.parent`, and small helpers constructed inline on every call. Ids 45 to 62 return objects
 * that are handed this provider itself. Any other id fails with AssertionError. get() assigns none
 * of the four fields, so its result depends only on providerId and what the referenced components
 * return.
 */
package app.di2;

import S6.O_2;

import account.AccountRepository;
import account.AppNavigation;

import activity.ActivityNotifier;

import android.content.Context;

import api.ApiService;

import appcontext.ContextHolder;

import app.info.AppInfo;

import audio.AudioManagerWrapper;

import auth.AuthInterceptor;

import authcheck.AuthCheck;

import bodymap.BodyMapLoader;
import bodymap.BodyMapModel;
import bodymap.BodyMapState;

import app.brand.BrandConfigViewModel;

import brandconfig.BrandConfigRepository;

import cache.ResultCache;

import calendar.CalendarRepository;
import calendar.CalendarSource;

import app.chat.DurationFormatter;
import app.chat.MessageItemFactory;
import app.chat.MessagesViewModel;

import clock.ClockUtils;

import com.lantalia.valtarel.core.navigation.BrandConfigLoadingDestination;
import com.lantalia.valtarel.core.navigation.BrowserDestination;
import com.lantalia.valtarel.core.navigation.ZenteLorDestination;
import com.lantalia.valtarel.core.navigation.EducationalContentDestination;
import com.lantalia.valtarel.core.navigation.ExercisesListDestination;
import com.lantalia.valtarel.core.navigation.IntakeDestination;
import com.lantalia.valtarel.core.navigation.MainDestination;
import com.lantalia.valtarel.core.navigation.OnboardingDestination;
import com.lantalia.valtarel.core.navigation.ProductSurveyDestination;
import com.lantalia.valtarel.core.navigation.ProfileRemovedDestination;
import com.lantalia.valtarel.core.navigation.ProgramAdditionalInformationDestination;
import com.lantalia.valtarel.core.navigation.ReauthDestination;
import com.lantalia.valtarel.core.navigation.SurveyDestination;
import com.lantalia.valtarel.core.navigation.TodayDestination;
import com.lantalia.valtarel.features.exercisedetails.AdherenceTrackingDestination;
import com.lantalia.valtarel.features.exercisedetails.RootExerciseDetailsDestination;
import com.lantalia.valtarel.features.login.RootLoginDestination;
import com.lantalia.valtarel.features.login.SettingsDestination;
import com.lantalia.valtarel.features.login.TermsDestination;
import com.lantalia.valtarel.features.results.ResultsDestination;
import com.lantalia.valtarel.features.settings.downloadvideos.DownloadVideosSettingsDestination;
import com.lantalia.valtarel.features.settings.language.LanguageSettingsDestination;
import com.lantalia.valtarel.features.settings.licenses.LicensesDestination;
import com.lantalia.valtarel.features.today.educational.EducationalContentsDestination;

import common.ConnectionPool;
import common.ErrorReporter;
import common.FormatterHolder;
import common.TimeConstants;
import common.UserSession;
import common.ValueFormatter;

import config.AppConfig;

import configstore.ConfigStore;

import coordinator.NetworkCoordinator;

import data.Repository;

import database.DatabaseHolder;

import datastore.DataStore;

import datetime.DateTimeFormatter;

import db.ComponentFactory;
import db.CoroutineDispatchers;

import downloads.DownloadsStore;
import downloads.DownloadsViewModel;

import app.education.media.ErrorChannelHolder;

import exercisecache.ExerciseCache;

import exerciseloader.ExerciseLoader;

import exercises.ExerciseLogger;
import exercises.ExerciseMapper;
import exercises.ExerciseRepository;

import exercisesheet.ExerciseSheet;
import exercisesheet.ExerciseSheetViewModel;

import flow.FlowRouteBase;

import focus.FocusManager;

import history.ExerciseHistoryViewModel;

import home.tiles.LoginHandler;
import home.tiles.TilesViewModel;

import http.HttpClientBuilder;

import app.core.ApplicationHolder;
import ids.IdGenerator;

import java.util.List;

import app.ui.settings.LanguageSettingsViewModel;

import layout.PackedSize;

import locale.LocaleFormatter;

import localization.LocaleManager;

import lookup.Lookup;

import mainscreen.MainScreenViewModel;
import mainscreen.PurchaseHelper;
import mainscreen.SessionTracker;
import mainscreen.StateHolder;
import mainscreen.SubscriptionRepository;

import app.program.MetricFormatter;

import network.RetrofitBuilder;

import numbers.NumberFormatter;

import pages.SettingsRepository;

import preferencesrepo.ConfigProvider;
import preferencesrepo.PreferencesRepository;

import preferencestore.PreferenceDataStore;

import profile.ProfileMapper;
import profile.ProfileViewModel;

import profileedit.ProfileEditor;
import profileedit.ProfileSettings;

import profilesync.ProfileSync;

import program.PreferencesScope;
import program.ProgramRepository;

import programloader.ProgramLoader;

import programstore.ProgramStore;

import progress.ProgressStore;
import progress.ProgressViewModel;

import app.exercise.query.DatabaseSource;

import reminder.Notifier;
import reminder.ReminderStore;
import reminder.ReminderViewModel;

import remote.ApiProvider;

import reports.ReportsViewModel;

import resources.ResourceProvider;

import results.ResultsDetail;
import results.ResultsFilter;
import results.ResultsViewModel;

import resultshelper.ResultsHelper;

import retry.RetryPolicy;

import router.SettingsRouter;

import search.ExerciseSearchViewModel;

import secure.SecureStorage;

import session.UserSessionState;

import settingsdetail.SettingsDetailViewModel;

import settingsui.LayoutHolder;
import settingsui.PresetsFactory;
import app.settings.SettingsPresets;
import app.settings.SettingsViewModel;
import app.settings.ThemeOptions;

import storage.AppHolder;

import app.core.support.MultiHolder;

import survey.SurveyDetail;
import survey.SurveyList;
import survey.SurveyViewModel;

import surveyformat.SurveyFormatter;

import app.pages.sync.SurveySyncRepository;

import sync.SyncContext;
import sync.SyncController;
import sync.SyncHelper;

import syncview.SyncViewModel;

import time.ClockProvider;

import token.TokenStore;

import tokenprovider.TokenProvider;

import tokens.AuthTokenSource;

import units.WeightUnitProvider;

import usersettings.UserSettingsRepository;

import app.downloadvideos.DownloadVideosSettingsViewModel;

import workout.WorkoutStore;
import workout.WorkoutViewModel;

/**
 * One instance is created per binding id, and the id never changes afterwards. The four public
 * final fields are the only state. They are read by get() and, through the `this` reference passed
 * in cases 45 to 62, by the objects those cases build.
 */
public final class SwitchingProvider2 implements qe.c_2 {
    /**
     * The main source of shared dependencies. Most cases call get() on one of its provider fields
     * and cast the result, or call one of its accessor methods such as errorReporter() or
     * timeConstants().
     */
    public final AppComponent2 component;
    /**
     * Read in only one place: case 9, which takes the ReminderStore from its
     * reminderStoreProvider.
     */
    public final SingletonProviders module;
    /**
     * Used two ways. Its `parent` component supplies the formatters, the session, the token
     * provider, the caches and the application context. The holder itself is passed to
     * AppComponent.createFormatParams in cases 1 and 42.
     */
    public final AppComponent holder;
    /**
     * Selects the switch branch in get(). Only 0 through 62 are handled.
     */
    public final int providerId;

    /**
     * Stores the arguments without checking them. An out-of-range providerId is not rejected here;
     * it surfaces only when get() reaches the default branch.
     */
    public SwitchingProvider2(AppComponent2 component, SingletonProviders module, AppComponent holder, int providerId) {
        this.component = component;
        this.module = module;
        this.holder = holder;
        this.providerId = providerId;
    }

    /**
     * Returns a freshly assembled object for this provider's id. Any shared piece comes from the
     * component fields, so it is only as shared as those providers make it.
     */
    @Override
    public final Object get() {
        // Each case body sits in its own braces, so the same local names (apiProvider,
        // dispatchers, preferencesScope) can be declared again in every branch without clashing.
        switch (providerId) {
            case 0:
              {
                // Case 0 builds AppNavigation. It first gathers eleven service dependencies, then
                // builds a table of 22 FlowRoute objects, each pairing an integer with destination
                // classes, and passes that table last.
                ApiService apiService = (ApiService) this.component.apiService.get();
                // The token store comes from a static helper that takes the component, not from a
                // provider field. Case 17 obtains it the same way.
                TokenStore provideTokenStore = AppComponent2.provideTokenStore(component);
                AppHolder appHolder = (AppHolder) this.component.appHolder.get();
                ErrorReporter errorReporter = this.component.errorReporter();
                // The integer 1 is passed alongside the storage holder and error reporter. Case 33
                // builds its ErrorChannelHolder with the same three kinds of arguments.
                ErrorChannelHolder errorChannelHolder = new ErrorChannelHolder(appHolder, errorReporter, 1);
                DataStore dataStore = (DataStore) this.component.dataStore.get();
                // errorReporter() is called a second time rather than reusing the earlier local.
                // Whether SecureStorage and ErrorChannelHolder end up with the same reporter
                // depends on what that accessor returns per call.
                ErrorReporter errorReporter2 = this.component.errorReporter();
                SecureStorage secureStorage = new SecureStorage(dataStore, errorReporter2);
                BrandConfigRepository brandConfigRepository = (BrandConfigRepository) this.component.brandConfigRepository.get();
                AppConfig appConfig = AppComponent2.provideAppConfig(component);
                ComponentFactory componentFactory = (ComponentFactory) this.component.componentFactory.get();
                TimeConstants timeConstants = this.component.timeConstants();
                UserSession userSession = this.component.userSession();
                LocaleFormatter localeFormatter = this.component.localeFormatter();
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                // Every route below follows the same three steps. Build an array of entries, each
                // from a destination class and a route string. Turn the array into `routes`.
                // Construct a FlowRoute from an integer and that list. For example, route0 is
                // FlowRoute(7, routes) with the single entry BrandConfigLoadingDestination and
                // "brand_config_loading".
                Xe.h_2[] entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(BrandConfigLoadingDestination.class), "brand_config_loading")};
                // `entries` and `routes` are reused for every route. Each FlowRoute must be
                // constructed immediately after its own list is built; moving a constructor below
                // the next reassignment would attach another route's list.
                List routes = Ye.n_2.d1(entries);
                FlowRoute route0 = new FlowRoute(7, routes);
                entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(BrowserDestination.class), "browser")};
                routes = Ye.n_2.d1(entries);
                FlowRoute route1 = new FlowRoute(21, routes);
                entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(ZenteLorDestination.class), "bulk_complete")};
                routes = Ye.n_2.d1(entries);
                FlowRoute route2 = new FlowRoute(8, routes);
                entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(DownloadVideosSettingsDestination.class), "download_videos_settings")};
                routes = Ye.n_2.d1(entries);
                FlowRoute route3 = new FlowRoute(12, routes);
                entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(EducationalContentDestination.class), "edu_content")};
                routes = Ye.n_2.d1(entries);
                FlowRoute route4 = new FlowRoute(9, routes);
                entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(EducationalContentsDestination.class), "edu_contents")};
                routes = Ye.n_2.d1(entries);
                FlowRoute route5 = new FlowRoute(18, routes);
                // route6 is one of the two routes with more than one entry. The exercise details
                // destination and the adherence tracking destination share integer 10, with
                // strings "exercise_details" and "adherence_tracking".
                entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(RootExerciseDetailsDestination.class), "exercise_details"), new Xe.h_2(lf.y_2.a(AdherenceTrackingDestination.class), "adherence_tracking")};
                routes = Ye.n_2.d1(entries);
                FlowRoute route6 = new FlowRoute(10, routes);
                entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(ExercisesListDestination.class), "results_exercising_history")};
                routes = Ye.n_2.d1(entries);
                FlowRoute route7 = new FlowRoute(11, routes);
                // route8 uses the other FlowRoute constructor: an array of destination classes
                // first and the integer second (14). It supplies no route string. route12 below
                // uses the same form with MainDestination and 0.
                sf.b_2[] intakeClasses = {lf.y_2.a(IntakeDestination.class)};
                FlowRoute route8 = new FlowRoute(intakeClasses, 14);
                entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(LanguageSettingsDestination.class), "language_settings")};
                routes = Ye.n_2.d1(entries);
                FlowRoute route9 = new FlowRoute(13, routes);
                entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(LicensesDestination.class), "licenses")};
                routes = Ye.n_2.d1(entries);
                FlowRoute route10 = new FlowRoute(15, routes);
                // route11 has three entries under integer 20: the login root, the login terms and
                // the initial settings destinations. Each is given its own route string.
                entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(RootLoginDestination.class), "login"), new Xe.h_2(lf.y_2.a(TermsDestination.class), "login_terms"), new Xe.h_2(lf.y_2.a(SettingsDestination.class), "login_initial_settings")};
                routes = Ye.n_2.d1(entries);
                FlowRoute route11 = new FlowRoute(20, routes);
                sf.b_2[] mainClasses = {lf.y_2.a(MainDestination.class)};
                FlowRoute route12 = new FlowRoute(mainClasses, 0);
                entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(OnboardingDestination.class), "onboarding")};
                routes = Ye.n_2.d1(entries);
                FlowRoute route13 = new FlowRoute(1, routes);
                entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(ProductSurveyDestination.class), "product_survey")};
                routes = Ye.n_2.d1(entries);
                FlowRoute route14 = new FlowRoute(2, routes);
                entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(ProfileRemovedDestination.class), "profile_removed")};
                routes = Ye.n_2.d1(entries);
                FlowRoute route15 = new FlowRoute(3, routes);
                entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(ProgramAdditionalInformationDestination.class), "program_additional_information")};
                routes = Ye.n_2.d1(entries);
                FlowRoute route16 = new FlowRoute(4, routes);
                entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(ReauthDestination.class), "reauth")};
                routes = Ye.n_2.d1(entries);
                FlowRoute route17 = new FlowRoute(5, routes);
                entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(ResultsDestination.class), "results_program")};
                routes = Ye.n_2.d1(entries);
                FlowRoute route18 = new FlowRoute(6, routes);
                entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(SurveyDestination.class), "prom")};
                routes = Ye.n_2.d1(entries);
                FlowRoute route19 = new FlowRoute(17, routes);
                // The class is written fully qualified because the TermsDestination imported above
                // comes from the login package. This entry refers to the settings package's class
                // of the same simple name, and its route string is "settings_terms".
                entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(com.lantalia.valtarel.features.settings.terms.TermsDestination.class), "settings_terms")};
                routes = Ye.n_2.d1(entries);
                FlowRoute route20 = new FlowRoute(16, routes);
                // The list for "today" is built here, but its FlowRoute(19, routes) is created
                // inline inside the registry call below, so `routes` must not be reassigned in
                // between.
                entries = new Xe.h_2[]{new Xe.h_2(lf.y_2.a(TodayDestination.class), "today")};
                routes = Ye.n_2.d1(entries);
                // O_2.H receives six routes as separate arguments (route0 to route5) and the
                // remaining sixteen in a FlowRouteBase array (route6 to route20 plus the inline
                // route 19). Across all 22 routes, the integer arguments cover 0 through 21, each
                // exactly once.
                O_2 registry = O_2.H(route0, route1, route2, route3, route4, route5,
                        new FlowRouteBase[]{route6, route7, route8, route9, route10, route11, route12, route13, route14, route15, route16, route17, route18,
                        route19, route20, new FlowRoute(19, routes)});
                // The registry is the twelfth and final argument. The other eleven follow the
                // order in which they were gathered above; swapping two arguments of the same type
                // would compile but miswire the object.
                return new AppNavigation(apiService,
                        provideTokenStore,
                        errorChannelHolder,
                        secureStorage,
                        brandConfigRepository,
                        appConfig,
                        componentFactory,
                        timeConstants,
                        userSession,
                        localeFormatter,
                        dispatchers,
                        registry);
              }

            case 1:
              {
                // Case 1 builds LoginHandler. Its inputs are assembled much as case 42 assembles
                // TilesViewModel's: a MultiHolder, createFormatParams(holder),
                // ApplicationHolder(9) and PreferencesScope(23).
                Object instance = LoginHandler.INSTANCE;
                Repository repository = AppComponent2.provideRepository(component);
                UserSessionState userSessionState = AppComponent2.provideUserSession(component);
                ConfigStore configStore = (ConfigStore) this.component.configStore.get();
                // `app` is the parent component. The session and date formatter for MultiHolder
                // come from it, while the repository, session state, config store, dispatchers and
                // time constants come from `component`.
                AppComponent2 app = this.holder.parent;
                UserSession userSession = app.userSession();
                // A new ClockUtils is constructed on each get(). The same integer argument 6
                // appears in most cases that build one, so no clock instance is shared across the
                // objects this provider returns.
                ClockUtils clockUtils = new ClockUtils(6);
                DateTimeFormatter dateTimeFormatter = (DateTimeFormatter) app.dateTimeFormatter.get();
                MultiHolder multiHolder = new MultiHolder(userSession, clockUtils, dateTimeFormatter);
                IdGenerator idGenerator = new IdGenerator(11);
                // The ProgramRepository here comes from createFormatParams applied to the holder,
                // not from AppComponent2.provideProgramRepository, which case 7 uses.
                ProgramRepository programRepository = AppComponent.createFormatParams(holder);
                ApplicationHolder applicationHolder = new ApplicationHolder(9);
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                TimeConstants timeConstants = this.component.timeConstants();
                PreferencesScope preferencesScope = new PreferencesScope(23);
                // Ten arguments in a fixed order. The two integer-built helpers, ApplicationHolder
                // and PreferencesScope, sit in different positions and must not be swapped.
                return new LoginHandler(repository, userSessionState, configStore, multiHolder, idGenerator, programRepository, applicationHolder, dispatchers, timeConstants, preferencesScope);
              }

            case 2:
              {
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                // Cases 2, 3 and 4 each wrap the same apiProvider in a new object of a different
                // type. Many later cases follow this single-argument pattern.
                return new BodyMapModel(apiProvider);
              }

            case 3:
              {
                Object instance = BodyMapState.INSTANCE;
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                return new BodyMapState(apiProvider);
              }

            case 4:
              {
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                return new BodyMapLoader(apiProvider);
              }

            case 5:
              {
                // Case 5 builds BrandConfigViewModel from the config store, the API service, the
                // locale formatter and the dispatchers, all taken from `component`.
                ConfigStore configStore = (ConfigStore) this.component.configStore.get();
                ApiService apiService = (ApiService) this.component.apiService.get();
                LocaleFormatter localeFormatter = this.component.localeFormatter();
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                return new BrandConfigViewModel(configStore, apiService, localeFormatter, dispatchers);
              }

            case 6:
              {
                // Case 6 builds DownloadVideosSettingsViewModel. It passes two different
                // PreferencesScope objects: one populated field by field, and one made with the
                // integer constructor.
                SettingsRepository settingsRepository = this.component.loadSettingsRepository();
                AppHolder appHolder = (AppHolder) this.component.appHolder.get();
                Lookup lookup = new Lookup();
                ClockUtils clockUtils = new ClockUtils(6);
                ErrorReporter errorReporter = this.component.errorReporter();
                lf.k.g(appHolder, "db");
                // This scope uses the no-argument constructor and then has four fields assigned
                // directly: database, lookup, clock and error reporter. It is passed second to the
                // view model; preferencesScope2, built with 23, is passed last.
                PreferencesScope preferencesScope = new PreferencesScope();
                preferencesScope.database = appHolder;
                preferencesScope.lookup = lookup;
                preferencesScope.clock = clockUtils;
                preferencesScope.errorReporter = errorReporter;
                ResourceProvider resourceProvider = this.component.resourceProvider();
                AppComponent2 app = this.holder.parent;
                // numberFormatter is read from the parent twice. The first copy goes straight into
                // Repository. The second is wrapped in a DurationFormatter built with 3, while
                // case 15 builds its DurationFormatter with 0.
                NumberFormatter numberFormatter = (NumberFormatter) app.numberFormatter.get();
                DateTimeFormatter dateTimeFormatter = (DateTimeFormatter) app.dateTimeFormatter.get();
                NumberFormatter numberFormatter2 = (NumberFormatter) app.numberFormatter.get();
                DurationFormatter durationFormatter = new DurationFormatter(numberFormatter2, 3);
                // Repository is constructed inline here from three formatters. Cases 1, 14 and 33
                // instead obtain one through AppComponent2.provideRepository(component).
                Repository repository = new Repository(numberFormatter, dateTimeFormatter, durationFormatter);
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                TimeConstants timeConstants = this.component.timeConstants();
                // The Df.C_2 value is read from component.pairProvider. Cases 33 and 43 pass the
                // same kind of value, case 43 reading it from the parent component.
                Df.C_2 pair = (Df.C_2) this.component.pairProvider.get();
                PreferencesScope preferencesScope2 = new PreferencesScope(23);
                return new DownloadVideosSettingsViewModel(settingsRepository, preferencesScope, resourceProvider, repository, dispatchers, timeConstants, pair, preferencesScope2);
              }

            case 7:
              {
                Object instance = ProfileViewModel.INSTANCE;
                // Case 7 builds ProfileViewModel. A fresh ProfileMapper is created for each
                // instance, and the program repository comes from
                // AppComponent2.provideProgramRepository.
                ProgramRepository programRepository = AppComponent2.provideProgramRepository(component);
                ProfileMapper profileMapper = new ProfileMapper();
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                TimeConstants timeConstants = this.component.timeConstants();
                PreferencesScope preferencesScope = new PreferencesScope(23);
                return new ProfileViewModel(programRepository, profileMapper, dispatchers, timeConstants, preferencesScope);
              }

            case 8:
              {
                AppComponent2 app = this.holder.parent;
                // Case 8 draws every formatting input from the parent. The weight unit provider,
                // the duration formatter from provideDurationFormatter(app) and the number
                // formatter are combined into a MetricFormatter with the integer 2.
                WeightUnitProvider weightUnitProvider = (WeightUnitProvider) app.weightUnitProvider.get();
                DurationFormatter durationFormatter = AppComponent2.provideDurationFormatter(app);
                NumberFormatter numberFormatter = (NumberFormatter) app.numberFormatter.get();
                MetricFormatter metricFormatter = new MetricFormatter(weightUnitProvider, durationFormatter, numberFormatter, 2);
                DatabaseSource databaseSource = this.component.databaseSource();
                TimeConstants timeConstants = this.component.timeConstants();
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                PreferencesScope preferencesScope = new PreferencesScope(23);
                return new ExerciseHistoryViewModel(metricFormatter, databaseSource, timeConstants, dispatchers, preferencesScope);
              }

            case 9:
              {
                // Case 9 is the only branch that reads `module`. The Notifier and RetryPolicy are
                // created per call, while the ReminderStore comes from the module's provider.
                Notifier notifier = new Notifier();
                ClockProvider clockProvider = (ClockProvider) this.component.clockProvider.get();
                ErrorReporter errorReporter = this.component.errorReporter();
                // RetryPolicy is given 1 as its third argument here. Cases 39 and 40 build theirs
                // with 0.
                RetryPolicy retryPolicy = new RetryPolicy(clockProvider, errorReporter, 1);
                ReminderStore reminderStore = (ReminderStore) this.module.reminderStoreProvider.get();
                TimeConstants timeConstants = this.component.timeConstants();
                return new ReminderViewModel(notifier, retryPolicy, reminderStore, timeConstants);
              }

            case 10:
              {
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                // Case 10 wraps apiProvider in ExerciseSearchViewModel and needs nothing else.
                return new ExerciseSearchViewModel(apiProvider);
              }

            case 11:
              {
                // Case 11 uses loadSettingsRepository(), which returns a SettingsRepository. This
                // differs from settingsRepository(), which returns the UserSettingsRepository used
                // in cases 13 and 43.
                SettingsRepository settingsRepository = this.component.loadSettingsRepository();
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                TimeConstants timeConstants = this.component.timeConstants();
                return new LanguageSettingsViewModel(settingsRepository, dispatchers, timeConstants);
              }

            case 12:
              {
                Object instance = DownloadsViewModel.INSTANCE;
                // Case 12 builds a chain for DownloadsViewModel: the shared HTTP client builder
                // feeds a new AuthInterceptor, which together with the error reporter feeds a new
                // RetrofitBuilder. A new DownloadsStore is also created on each call.
                HttpClientBuilder httpClientBuilder = (HttpClientBuilder) this.component.httpClientBuilder.get();
                AuthInterceptor authInterceptor = new AuthInterceptor(httpClientBuilder);
                ErrorReporter errorReporter = this.component.errorReporter();
                RetrofitBuilder retrofitBuilder = new RetrofitBuilder(authInterceptor, errorReporter);
                DownloadsStore downloadsStore = new DownloadsStore();
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                PreferencesScope preferencesScope = new PreferencesScope(23);
                return new DownloadsViewModel(retrofitBuilder, downloadsStore, dispatchers, preferencesScope);
              }

            case 13:
              {
                ApiService apiService = (ApiService) this.component.apiService.get();
                FocusManager focusManager = (FocusManager) this.component.focusManager.get();
                LocaleFormatter localeFormatter = this.component.localeFormatter();
                ActivityNotifier activityNotifier = (ActivityNotifier) this.component.activityNotifier.get();
                // Unlike case 32, which calls contextHolder.get() and casts the result, this
                // passes the provider field through qe.a_2.a. AccountRepository therefore receives
                // that wrapped value rather than a ContextHolder instance.
                qe.a_2 contextHolder = qe.a_2.a(this.component.contextHolder);
                LocaleManager localeManager = (LocaleManager) this.component.localeManager.get();
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                UserSession userSession = this.component.userSession();
                ErrorReporter errorReporter = this.component.errorReporter();
                // Ten constructor arguments. The UserSettingsRepository comes last and the error
                // reporter is next to last, matching the order of the lines above.
                UserSettingsRepository settingsRepository = this.component.settingsRepository();
                return new AccountRepository(apiService, focusManager,
                                            localeFormatter, activityNotifier,
                                            contextHolder,
                                            localeManager,
                                            dispatchers,
                                            userSession, errorReporter,
                                            settingsRepository);
              }

            case 14:
              {
                // Case 14 builds SyncController. It constructs a LocaleFormatter from the parent's
                // date formatter instead of calling component.localeFormatter() as cases 0, 5, 13
                // and 17 do.
                Object instance = SyncController.INSTANCE;
                Repository repository = AppComponent2.provideRepository(component);
                ConfigStore configStore = (ConfigStore) this.component.configStore.get();
                DateTimeFormatter dateTimeFormatter = (DateTimeFormatter) this.holder.parent.dateTimeFormatter.get();
                LocaleFormatter localeFormatter = new LocaleFormatter(dateTimeFormatter);
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                PreferencesScope preferencesScope = new PreferencesScope(23);
                TimeConstants timeConstants = this.component.timeConstants();
                return new SyncController(repository, configStore, localeFormatter, dispatchers, preferencesScope, timeConstants);
              }

            case 15:
              {
                Object initialState = MessagesViewModel.initialState;
                // Case 15 builds MessagesViewModel. The Lookup read from the parent is not among
                // the seven arguments passed to the constructor.
                DatabaseHolder databaseHolder = (DatabaseHolder) this.component.databaseHolder.get();
                ConfigStore configStore = (ConfigStore) this.component.configStore.get();
                NumberFormatter numberFormatter = (NumberFormatter) this.holder.parent.numberFormatter.get();
                // This DurationFormatter uses the integer 0, unlike the 3 in case 6. Its number
                // formatter is the first of two read from the parent in this case.
                DurationFormatter durationFormatter = new DurationFormatter(numberFormatter, 0);
                Object groupingInterval = MessageItemFactory.groupingInterval;
                AppComponent2 app = this.holder.parent;
                Lookup lookup = app.lookup;
                ClockUtils clockUtils = new ClockUtils(6);
                DateTimeFormatter dateTimeFormatter = (DateTimeFormatter) app.dateTimeFormatter.get();
                NumberFormatter numberFormatter2 = (NumberFormatter) app.numberFormatter.get();
                // MessageItemFactory gets its own ClockUtils, the parent's date formatter and a
                // second read of the parent's number formatter.
                MessageItemFactory messageItemFactory = new MessageItemFactory(clockUtils, dateTimeFormatter, numberFormatter2);
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                TimeConstants timeConstants = this.component.timeConstants();
                PreferencesScope preferencesScope = new PreferencesScope(23);
                return new MessagesViewModel(databaseHolder, configStore, durationFormatter, messageItemFactory, dispatchers, timeConstants, preferencesScope);
              }

            case 16:
              {
                // Case 16 builds AuthCheck. The token source comes from the static helper
                // provideAuthTokenSource rather than a provider field.
                UserSession userSession = this.component.userSession();
                AuthTokenSource authTokenSource = AppComponent2.provideAuthTokenSource(component);
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                TimeConstants timeConstants = this.component.timeConstants();
                return new AuthCheck(userSession, authTokenSource,
                                            dispatchers,
                                            timeConstants);
              }

            case 17:
              {
                // Case 17 builds ProfileSync. The argument order here puts dispatchers before the
                // locale formatter, which is the reverse of case 5's order.
                TokenStore provideTokenStore = AppComponent2.provideTokenStore(component);
                ApiService apiService = (ApiService) this.component.apiService.get();
                BrandConfigRepository brandConfigRepository = (BrandConfigRepository) this.component.brandConfigRepository.get();
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                LocaleFormatter localeFormatter = this.component.localeFormatter();
                TimeConstants timeConstants = this.component.timeConstants();
                return new ProfileSync(provideTokenStore, apiService, brandConfigRepository, dispatchers, localeFormatter, timeConstants);
              }

            case 18:
              {
                // Case 18 wraps apiProvider in ExerciseSheet. Cases 19 through 29, 34 to 37 and 44
                // take the same apiProvider; case 21 also adds time constants, and case 38 adds
                // dispatchers.
                Object instance = ExerciseSheet.INSTANCE;
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                return new ExerciseSheet(apiProvider);
              }

            case 19:
              {
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                // Case 19 returns an ExerciseSheetViewModel that wraps apiProvider.
                return new ExerciseSheetViewModel(apiProvider);
              }

            case 20:
              {
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                // Case 20 returns a SurveyList that wraps apiProvider.
                return new SurveyList(apiProvider);
              }

            case 21:
              {
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                TimeConstants timeConstants = this.component.timeConstants();
                // Case 21 is the survey branch that also passes time constants.
                return new SurveyViewModel(apiProvider, timeConstants);
              }

            case 22:
              {
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                return new SurveyDetail(apiProvider);
              }

            case 23:
              {
                // Case 23 combines the app config from the static helper with time constants into
                // a SettingsRouter.
                AppConfig appConfig = AppComponent2.provideAppConfig(component);
                TimeConstants timeConstants = this.component.timeConstants();
                return new SettingsRouter(appConfig, timeConstants);
              }

            case 24:
              {
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                return new ResultsFilter(apiProvider);
              }

            case 25:
              {
                Object instance = ResultsViewModel.INSTANCE;
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                return new ResultsViewModel(apiProvider);
              }

            case 26:
              {
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                return new ResultsDetail(apiProvider);
              }

            case 27:
              {
                Object instance = ProfileSettings.INSTANCE;
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                return new ProfileSettings(apiProvider);
              }

            case 28:
              {
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                return new ProfileEditor(apiProvider);
              }

            case 29:
              {
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                return new SubscriptionRepository(apiProvider);
              }

            case 30:
              {
                Object instance = MainScreenViewModel.INSTANCE;
                // Case 30 mixes sources. The token provider and error reporter come from the
                // parent, while the date formatter and time constants come from `component`.
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                Object trackerInstance = SessionTracker.INSTANCE;
                AppComponent2 app = this.holder.parent;
                Lookup lookup = app.lookup;
                // SessionTracker and StateHolder each receive their own ClockUtils(6), so they do
                // not share a clock instance.
                ClockUtils clockUtils = new ClockUtils(6);
                SessionTracker sessionTracker = new SessionTracker(clockUtils);
                ClockUtils clockUtils2 = new ClockUtils(6);
                StateHolder stateHolder = new StateHolder(clockUtils2);
                Object purchaseHelperInstance = PurchaseHelper.INSTANCE;
                TokenProvider tokenProvider = (TokenProvider) app.tokenProvider.get();
                ErrorReporter errorReporter = app.errorReporter();
                PurchaseHelper purchaseHelper = new PurchaseHelper(tokenProvider, errorReporter);
                DateTimeFormatter dateTimeFormatter = (DateTimeFormatter) this.component.dateTimeFormatter.get();
                TimeConstants timeConstants = this.component.timeConstants();
                PreferencesScope preferencesScope = new PreferencesScope(23);
                return new MainScreenViewModel(apiProvider, sessionTracker, stateHolder,
                        purchaseHelper, dateTimeFormatter, timeConstants, preferencesScope);
              }

            case 31:
              {
                Object instance = SyncContext.INSTANCE;
                // Case 31 builds SyncContext. Its ConnectionPool is made per call from the shared
                // storage holder, a new clock and the error reporter.
                AppHolder appHolder = (AppHolder) this.component.appHolder.get();
                ClockUtils clockUtils = new ClockUtils(6);
                ErrorReporter errorReporter = this.component.errorReporter();
                ConnectionPool connectionPool = new ConnectionPool(appHolder, clockUtils, errorReporter);
                SurveySyncRepository surveySyncRepository = AppComponent2.provideSurveySyncRepository(component);
                SyncHelper syncHelper = new SyncHelper();
                AppComponent2 app = this.holder.parent;
                DateTimeFormatter dateTimeFormatter = (DateTimeFormatter) app.dateTimeFormatter.get();
                NumberFormatter numberFormatter = (NumberFormatter) app.numberFormatter.get();
                lf.k.g(dateTimeFormatter, "dateTimeFormatter");
                lf.k.g(numberFormatter, "numberFormatter");
                // FormatterHolder is filled by direct field assignment with the parent's
                // formatters. SyncContext also receives `component`'s date formatter separately,
                // so two formatter sources reach the same object.
                FormatterHolder formatterHolder = new FormatterHolder();
                formatterHolder.dateTimeFormatter = dateTimeFormatter;
                formatterHolder.numberFormatter = numberFormatter;
                SurveyFormatter surveyFormatter = new SurveyFormatter();
                // ResultCache is created with 24 on each call. clockUtils2 is a separate clock
                // from the one inside the ConnectionPool.
                ResultCache resultCache = new ResultCache(24);
                ClockUtils clockUtils2 = new ClockUtils(6);
                DateTimeFormatter dateTimeFormatter2 = (DateTimeFormatter) this.component.dateTimeFormatter.get();
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                PreferencesScope preferencesScope = new PreferencesScope(23);
                TimeConstants timeConstants = this.component.timeConstants();
                return new SyncContext(connectionPool, surveySyncRepository, syncHelper, formatterHolder,
                        surveyFormatter,
                        resultCache, clockUtils2,
                        dateTimeFormatter2, dispatchers, preferencesScope,
                        timeConstants);
              }

            case 32:
              {
                // Case 32 first builds a ProgramLoader, then passes it as the first argument of
                // SyncViewModel. The loader receives two clocks built with different integers, 28
                // and 6, in separate argument positions.
                ContextHolder contextHolder = (ContextHolder) this.component.contextHolder.get();
                ApiService apiService = (ApiService) this.component.apiService.get();
                ExerciseCache exerciseCache = this.component.exerciseCache();
                ClockUtils clockUtils = new ClockUtils(28);
                ResultsHelper resultsHelper = new ResultsHelper();
                ExerciseLoader exerciseLoader = (ExerciseLoader) this.component.exerciseLoader.get();
                UserSession userSession = this.component.userSession();
                ClockUtils clockUtils2 = new ClockUtils(6);
                ErrorReporter errorReporter = this.component.errorReporter();
                ProgramLoader loader = new ProgramLoader(contextHolder, apiService,
                        exerciseCache, clockUtils,
                        resultsHelper, exerciseLoader, userSession, clockUtils2,
                        errorReporter);
                // The remaining SyncViewModel inputs all come from `component`, including
                // loadSettingsRepository() and the program store.
                ConfigStore configStore = (ConfigStore) this.component.configStore.get();
                DateTimeFormatter dateTimeFormatter = (DateTimeFormatter) this.component.dateTimeFormatter.get();
                SettingsRepository settingsRepository = this.component.loadSettingsRepository();
                ProgramStore programStore = (ProgramStore) this.component.programStore.get();
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                TimeConstants timeConstants = this.component.timeConstants();
                PreferencesScope preferencesScope = new PreferencesScope(23);
                return new SyncViewModel(loader, configStore, dateTimeFormatter, settingsRepository, programStore, dispatchers, timeConstants, preferencesScope);
              }

            case 33:
              {
                // Case 33 builds SettingsViewModel from sixteen arguments. Several helpers are
                // created per call: the error channel, settings presets, the presets factory,
                // theme options and the audio wrapper.
                Object defaultState = SettingsViewModel.defaultState;
                SettingsRepository settingsRepository = this.component.loadSettingsRepository();
                AppHolder appHolder = (AppHolder) this.component.appHolder.get();
                ErrorReporter errorReporter = this.component.errorReporter();
                ErrorChannelHolder errorChannelHolder = new ErrorChannelHolder(appHolder, errorReporter, 1);
                Repository repository = AppComponent2.provideRepository(component);
                ProgramStore programStore = (ProgramStore) this.component.programStore.get();
                Object gridLayout = SettingsPresets.gridLayout;
                AppComponent2 app = this.holder.parent;
                AppInfo appInfo = (AppInfo) app.appInfo.get();
                DateTimeFormatter dateTimeFormatter = (DateTimeFormatter) app.dateTimeFormatter.get();
                // SettingsPresets and ThemeOptions each get their own LayoutHolder, so changes
                // through one holder are not seen by the other.
                LayoutHolder layoutHolder = new LayoutHolder();
                SettingsPresets settingsPresets = new SettingsPresets(appInfo, dateTimeFormatter, layoutHolder);
                PresetsFactory presetsFactory = new PresetsFactory();
                Object systemTheme = ThemeOptions.systemTheme;
                LayoutHolder layoutHolder2 = new LayoutHolder();
                ThemeOptions themeOptions = new ThemeOptions(layoutHolder2);
                AppConfig appConfig = AppComponent2.provideAppConfig(component);
                ResourceProvider resourceProvider = this.component.resourceProvider();
                DateTimeFormatter dateTimeFormatter2 = (DateTimeFormatter) this.component.dateTimeFormatter.get();
                // The context is the parent's application context. PackedSize.initialize(context)
                // runs on every get() for this id, before AudioManagerWrapper is built from the
                // same context.
                Context context = app.applicationHolder.context;
                PackedSize.initialize(context);
                AudioManagerWrapper audioManagerWrapper = new AudioManagerWrapper(context);
                DataStore dataStore = (DataStore) this.component.dataStore.get();
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                TimeConstants timeConstants = this.component.timeConstants();
                Df.C_2 pair = (Df.C_2) this.component.pairProvider.get();
                PreferencesScope preferencesScope = new PreferencesScope(23);
                // Two date formatters are involved. The parent's goes only into SettingsPresets,
                // while `component`'s dateTimeFormatter2 is passed to the view model directly.
                return new SettingsViewModel(settingsRepository, errorChannelHolder,
                        repository, programStore, settingsPresets, presetsFactory, themeOptions,
                        appConfig, resourceProvider, dateTimeFormatter2,
                        audioManagerWrapper, dataStore,
                        dispatchers, timeConstants, pair, preferencesScope);
              }

            case 34:
              {
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                // Case 34 returns an ExerciseMapper that wraps apiProvider.
                return new ExerciseMapper(apiProvider);
              }

            case 35:
              {
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                // Case 35 returns an ExerciseRepository that wraps apiProvider.
                return new ExerciseRepository(apiProvider);
              }

            case 36:
              {
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                // Case 36 returns an ExerciseLogger that wraps apiProvider.
                return new ExerciseLogger(apiProvider);
              }

            case 37:
              {
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                // Case 37 returns a CalendarSource that wraps apiProvider.
                return new CalendarSource(apiProvider);
              }

            case 38:
              {
                // Case 38 adds the shared dispatchers to apiProvider for CalendarRepository.
                Object instance = CalendarRepository.INSTANCE;
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                return new CalendarRepository(apiProvider, dispatchers);
              }

            case 39:
              {
                Object instance = WorkoutViewModel.INSTANCE;
                // Case 39 uses a RetryPolicy built with 0, then two separately constructed
                // WorkoutStore objects. The view model receives them as distinct arguments, so
                // they hold no shared state through this code.
                ClockProvider clockProvider = (ClockProvider) this.component.clockProvider.get();
                ErrorReporter errorReporter = this.component.errorReporter();
                RetryPolicy planner = new RetryPolicy(clockProvider, errorReporter, 0);
                WorkoutStore workoutStore = new WorkoutStore();
                WorkoutStore workoutStore2 = new WorkoutStore();
                TimeConstants timeConstants = this.component.timeConstants();
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                PreferencesScope preferencesScope = new PreferencesScope(23);
                return new WorkoutViewModel(planner,
                        workoutStore, workoutStore2,
                        timeConstants,
                        dispatchers, preferencesScope);
              }

            case 40:
              {
                Object instance = ProgressViewModel.INSTANCE;
                // Case 40 follows case 39's shape with ProgressStore in place of WorkoutStore: a
                // RetryPolicy built with 0, two distinct stores, time constants, dispatchers and a
                // PreferencesScope(23).
                ClockProvider clockProvider = (ClockProvider) this.component.clockProvider.get();
                ErrorReporter errorReporter = this.component.errorReporter();
                RetryPolicy planner = new RetryPolicy(clockProvider, errorReporter, 0);
                this.holder.parent.userSession();
                ProgressStore storage = new ProgressStore();
                ProgressStore storage2 = new ProgressStore();
                TimeConstants timeConstants = this.component.timeConstants();
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                PreferencesScope preferencesScope = new PreferencesScope(23);
                return new ProgressViewModel(planner, storage, storage2,
                        timeConstants, dispatchers,
                        preferencesScope);
              }

            case 41:
              {
                Object instance = SettingsDetailViewModel.INSTANCE;
                // Case 41 builds SettingsDetailViewModel from the database source, a new clock,
                // time constants, the locale manager and a new scope.
                DatabaseSource databaseSource = this.component.databaseSource();
                ClockUtils clockUtils = new ClockUtils(6);
                TimeConstants timeConstants = this.component.timeConstants();
                LocaleManager localeManager = (LocaleManager) this.component.localeManager.get();
                PreferencesScope preferencesScope = new PreferencesScope(23);
                return new SettingsDetailViewModel(databaseSource, clockUtils,
                        timeConstants, localeManager,
                        preferencesScope);
              }

            case 42:
              {
                Object defaultState = TilesViewModel.DEFAULT_STATE;
                // Case 42 builds TilesViewModel. It repeats case 1's MultiHolder,
                // createFormatParams and ApplicationHolder(9) steps, but starts from the
                // preference data store instead of a repository.
                PreferenceDataStore preferenceDataStore = (PreferenceDataStore) this.component.preferenceStore.get();
                ConfigStore configStore = (ConfigStore) this.component.configStore.get();
                UserSessionState userSessionState = AppComponent2.provideUserSession(component);
                AppComponent2 app = this.holder.parent;
                UserSession userSession = app.userSession();
                ClockUtils clockUtils = new ClockUtils(6);
                DateTimeFormatter dateTimeFormatter = (DateTimeFormatter) app.dateTimeFormatter.get();
                MultiHolder multiHolder = new MultiHolder(userSession, clockUtils, dateTimeFormatter);
                ProgramRepository formatParams = AppComponent.createFormatParams(holder);
                ApplicationHolder applicationHolder = new ApplicationHolder(9);
                CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.component.dispatchers.get();
                TimeConstants timeConstants = this.component.timeConstants();
                PreferencesScope preferencesScope = new PreferencesScope(23);
                return new TilesViewModel(preferenceDataStore, configStore,
                        userSessionState,
                        multiHolder,
                        formatParams,
                        applicationHolder,
                        dispatchers, timeConstants,
                        preferencesScope);
              }

            case 43:
              {
                // Case 43 builds in three stages: a media player from a builder, a
                // NetworkCoordinator around that player, and finally the PreferencesRepository
                // that is returned.
                Object instance = NetworkCoordinator.INSTANCE;
                AppComponent2 app = this.holder.parent;
                Context context = app.applicationHolder.context;
                PackedSize.initialize(context);
                PackedSize.initialize(context);
                // Both the media source factory and the builder take the parent's application
                // context.
                O2.o_2 mediaSourceFactory = new O2.o_2(context);
                F2.n_2 playerBuilder = new F2.n_2(context);
                // Each builder field write is preceded by a call that takes !playerBuilder.t. The
                // flag t is set to true only after m and n have been written, immediately before
                // the builder is passed to F2.C_2.
                B2.a_2.h(!playerBuilder.t);
                // The media source factory reaches the builder only through this assignment,
                // wrapped in F2.l with 0.
                playerBuilder.e = new F2.l(mediaSourceFactory, 0);
                B2.a_2.h(!playerBuilder.t);
                // m and n are both set to 5000L.
                playerBuilder.m = 5000L;
                B2.a_2.h(!playerBuilder.t);
                playerBuilder.n = 5000L;
                B2.a_2.h(!playerBuilder.t);
                playerBuilder.t = true;
                F2.C_2 player = new F2.C_2(playerBuilder);
                PreferencesScope preferencesScope = new PreferencesScope(23);
                // The pair and both caches come from the parent component. The settings, config
                // and locale inputs below come from `component`.
                Df.C_2 pair = (Df.C_2) app.pairProvider.get();
                M2.z_2 primaryCache = (M2.z_2) app.primaryCache.get();
                M2.z_2 secondaryCache = (M2.z_2) app.secondaryCache.get();
                NetworkCoordinator coordinator = new NetworkCoordinator(player, preferencesScope, pair, primaryCache,
                        secondaryCache);
                UserSettingsRepository settingsRepository = this.component.settingsRepository();
                ConfigProvider configProvider = (ConfigProvider) this.component.configProvider.get();
                LocaleManager localeManager = (LocaleManager) this.component.localeManager.get();
                NumberFormatter numberFormatter = (NumberFormatter) app.numberFormatter.get();
                ValueFormatter valueFormatter = new ValueFormatter(numberFormatter);
                TimeConstants timeConstants = this.component.timeConstants();
                // A second PreferencesScope(23) is created for the repository, separate from the
                // one already given to the coordinator.
                PreferencesScope preferencesScope1 = new PreferencesScope(23);
                return new PreferencesRepository(coordinator, settingsRepository, configProvider,
                        localeManager, valueFormatter,
                        timeConstants, preferencesScope1);
              }

            case 44:
              {
                ApiProvider apiProvider = (ApiProvider) this.component.apiProvider.get();
                return new ReportsViewModel(apiProvider);
              }

            case 45:
                // Cases 45 through 62 pass `this`. The returned object can therefore read
                // component, module, holder and providerId through the public fields.
                return new NavigationRouter(this);

            case 46:
                // Case 46 returns a ReviewEngine built with this provider.
                return new ReviewEngine(this);

            case 47:
                // Case 47 returns a UserModule built with this provider.
                return new UserModule(this);

            case 48:
                // Case 48 returns a NetworkModule built with this provider.
                return new NetworkModule(this);

            case 49:
                // Case 49 returns a StorageModule built with this provider.
                return new StorageModule(this);

            case 50:
                // Case 50 returns an AuthModule built with this provider.
                return new AuthModule(this);

            case 51:
                // Case 51 returns a SyncModule built with this provider.
                return new SyncModule(this);

            case 52:
                // Case 52 returns a ScheduleModule built with this provider.
                return new ScheduleModule(this);

            case 53:
                // Case 53 returns a ComponentFactoryImpl built with this provider.
                return new ComponentFactoryImpl(this);

            case 54:
                // Case 54 returns a ModuleFactory built with this provider.
                return new ModuleFactory(this);

            case 55:
                // Case 55 returns a ModuleRegistry built with this provider.
                return new ModuleRegistry(this);

            case 56:
                // Case 56 returns a ComponentRequest built with this provider.
                return new ComponentRequest(this);

            case 57:
                // Case 57 returns a LocaleModule built with this provider.
                return new LocaleModule(this);

            case 58:
                // Case 58 returns a ThemeModule built with this provider.
                return new ThemeModule(this);

            case 59:
                // Case 59 returns a TokenRefresher built with this provider.
                return new TokenRefresher(this);

            case 60:
                // Case 60 returns an ExerciseModule built with this provider.
                return new ExerciseModule(this);

            case 61:
                // Case 61 returns a ClientProvider built with this provider.
                return new ClientProvider(this);

            case 62:
                // Case 62 returns a ProgramModule built with this provider.
                return new ProgramModule(this);

            // Reached for any id below 0 or above 62. The id becomes the AssertionError detail
            // message, so a constructor call with id 63 would fail here on its first get() with
            // message "63".
            default: throw new AssertionError(providerId);
        }
    }
}
