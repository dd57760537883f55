/*
 * Runs one of thirty single-argument bodies chosen by caseIndex, each combining the object
 * captured at construction with the argument passed to invoke. Cases 0 and 18 assemble view models
 * from the dependency graph. Other cases handle navigation callbacks, scale integers by a captured
 * factor, forward values or errors to captured handlers, build serialization descriptors and their
 * element labels, or hand work to a view model's scope. Case 28 assembles the storage statistics
 * flow for the download videos settings. Bodies that only act return unit, and the others return
 * the value they compute.
 */
package app.flow;

import app.chat.DurationFormatter;

import Gf.A0_2;

import K0.R0_2;
import K0.n0_2;

import app.program.DateScreenViewModel;
import app.program.TimeFormatter;

import Sf.X_2;
import Sf.c0_2;
import Sf.p0_2;
import Sf.q0_2;

import T.C4_2;
import T.F4_2;
import T.S5_2;
import T.a5_2;
import T.x3_2;

import Y.Z_2;
import Y.a0_2;

import app.settings.SettingsNavItem;
import app.settings.SettingsNavigationBuilder;

import app.downloadvideos.DownloadVideosSettingsViewModel;

import android.content.Context;

import com.lantalia.valtarel.core.db.impl.AppDatabaseImpl_Impl;
import com.lantalia.valtarel.core.navigation.BottomBarDestination;
import com.lantalia.valtarel.core.navigation.MainDestination;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** Several single-argument lambdas merged into one class; {@code caseIndex} selects the body. */
public final class LambdaDispatch implements kf.d_2 {
    /**
     * Any value outside 0 to 28, negatives included, reaches the default DisposableEffect body.
     */
    public final int caseIndex;
    /**
     * Its type is fixed by caseIndex, for example a MainDestination.Page in case 0, a LocalDate in
     * case 18 and a Context in the default; a mismatch throws ClassCastException only when invoke
     * reaches the cast.
     */
    public final Object captured;

    public LambdaDispatch(Object captured, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object input) {
        Xe.x_2 unit = Xe.x_2.a;
        Object capturedValue = captured;
        switch (caseIndex) {
            case 0:
                {
                    // Builds the MainScreenViewModel for one page: the factory argument supplies
                    // the component graph, and the captured value supplies the page.
                    ComponentFactory factory = (ComponentFactory) input;
                    lf.k.g(factory, "factory");
                    // Both the retained component and the singleton component are reached through
                    // this switching provider, and later steps pull providers from each.
                    app.di2.SwitchingProvider2 switchingProvider = ((app.di2.ComponentFactoryImpl) factory).switchingProvider;
                    app.di2.AppComponent appComponent = switchingProvider.retainedComponent;
                    appComponent.getClass();
                    // Two two-slot arrays filled below: badgeProviderArray gets the messages flow
                    // provider and the program count provider, providers gets the messages
                    // delegate and the tiles visibility provider.
                    Object[] providers = new Object[2];
                    Object[] badgeProviderArray = new Object[2];
                    // Five bottom bar item specs, in this order: messages, programs, sync,
                    // settings, then the default item.
                    S6.O_2 itemSpecs = S6.O_2.C(5, new app.chat.MessagesBottomBarItem(), new app.programs.ProgramsNavItem(), new app.sync.SyncNavItem(), new SettingsNavItem(), new app.today.DefaultNavItem());
                    app.di2.AppComponent2 appGraph = appComponent.singletonComponent;
                    ModuleFactory moduleFactory = appGraph.moduleFactory;
                    ArrayList moduleList = GraphModules.modules;
                    AppGraph graph = new AppGraph(moduleList);
                    // The database holder provider is queried here for the badge provider and
                    // again below for the messages delegate; whether both return one instance
                    // depends on that provider.
                    app.common.DatabaseHolder databaseHolder = (app.common.DatabaseHolder) appGraph.databaseHolderProvider.get();
                    badgeProviderArray[0] = new app.chat.MessagesTabFlowProvider(databaseHolder);
                    app.exercise.query.DatabaseSource source = appGraph.databaseSource();
                    app.format.NumberFormatter numberFormatter = (app.format.NumberFormatter) appGraph.numberFormatterProvider.get();
                    badgeProviderArray[1] = new app.programs.ProgramCountProvider(source, numberFormatter);
                    S6.O_2 badgeProviders = S6.O_2.C(2, badgeProviderArray);
                    app.common.DatabaseHolder databaseHolder1 = (app.common.DatabaseHolder) appGraph.databaseHolderProvider.get();
                    providers[0] = new app.chat.MessagesTabDelegate(databaseHolder1);
                    app.source.DataSourceProvider dataSourceProvider = appGraph.dataSourceProvider();
                    providers[1] = new app.tiles.TilesVisibilityProvider(dataSourceProvider);
                    S6.O_2 visibilityProviders = S6.O_2.C(2, providers);
                    lf.k.g(itemSpecs, "itemSpecs");
                    lf.k.g(badgeProviders, "badgeProviders");
                    lf.k.g(visibilityProviders, "visibilityProviders");
                    // The session is filled by direct field writes, and all four fields are set
                    // here before the session reaches the view model.
                    app.support.UserSession userSession = new app.support.UserSession();
                    userSession.itemSpecs = itemSpecs;
                    userSession.destinationGraph = graph;
                    userSession.badgeProviders = badgeProviders;
                    userSession.visibilityProviders = visibilityProviders;
                    switchingProvider.retainedComponent.getClass();
                    // Each of the five navigation registrations gets a one-element list pairing a
                    // BottomBarDestination class with a route string, e.g. TodayDestination with
                    // "today"; the programs entry uses "program".
                    Object[] navItems = new Object[5];
                    Xe.h_2[] pairs = new Xe.h_2[1];
                    lf.e_2 todayClass = lf.y_2.a(BottomBarDestination.TodayDestination.class);
                    pairs[0] = new Xe.h_2(todayClass, "today");
                    List list = Ye.n_2.d1(pairs);
                    navItems[0] = new app.today.TodayNavItem(list);
                    Xe.h_2[] pairs1 = new Xe.h_2[1];
                    lf.e_2 resultsClass = lf.y_2.a(BottomBarDestination.ResultsDestination.class);
                    pairs1[0] = new Xe.h_2(resultsClass, "results");
                    List list1 = Ye.n_2.d1(pairs1);
                    navItems[1] = new app.sync.ResultsNavRegistration(list1);
                    Xe.h_2[] pairs2 = new Xe.h_2[1];
                    lf.e_2 messagesClass = lf.y_2.a(BottomBarDestination.MessagesDestination.class);
                    pairs2[0] = new Xe.h_2(messagesClass, "messages");
                    List list2 = Ye.n_2.d1(pairs2);
                    navItems[2] = new app.chat.MessagesNavGraph(list2);
                    Xe.h_2[] pairs3 = new Xe.h_2[1];
                    lf.e_2 programsClass = lf.y_2.a(BottomBarDestination.ProgramsDestination.class);
                    pairs3[0] = new Xe.h_2(programsClass, "program");
                    List list3 = Ye.n_2.d1(pairs3);
                    navItems[3] = new app.programs.ProgramsNavRegistration(list3);
                    Xe.h_2[] pairs4 = new Xe.h_2[1];
                    lf.e_2 settingsClass = lf.y_2.a(BottomBarDestination.SettingsDestination.class);
                    pairs4[0] = new Xe.h_2(settingsClass, "settings");
                    List list4 = Ye.n_2.d1(pairs4);
                    navItems[4] = new SettingsNavigationBuilder(list4);
                    // navList keeps the order of navItems: today, results, messages, program,
                    // settings.
                    S6.O_2 navList = S6.O_2.C(5, navItems);
                    app.di2.AppComponent2 appGraph2 = switchingProvider.singletonComponent;
                    db.RoomDatabaseHolder roomDatabaseHolder = (db.RoomDatabaseHolder) appGraph2.roomDatabaseHolderProvider.get();
                    db.DaoFactory daoFactory = (db.DaoFactory) appGraph2.daoFactoryProvider.get();
                    app.source.DataSourceProvider dataSourceProvider3 = appGraph2.dataSourceProvider();
                    // Created fresh for each view model, with the same argument that case 18 uses.
                    app.shared.PreferencesScope preferencesScope = new app.shared.PreferencesScope(23);
                    // The page is the only per-call input; every other argument comes from the
                    // component graph.
                    MainDestination.Page page = (MainDestination.Page) capturedValue;
                    return new MainScreenViewModel(page, userSession, navList, roomDatabaseHolder, daoFactory, dataSourceProvider3, preferencesScope);
                }
            case 1:
                {
                    // Forwards the popUpTo options builder to the captured NavigationLambda, so
                    // that lambda decides the pop options.
                    C3.d0_2 navOptionsBuilder = (C3.d0_2) input;
                    lf.k.g(navOptionsBuilder, "$this$popUpTo");
                    ((app.navigation.NavigationLambda) capturedValue).invoke(navOptionsBuilder);
                    return unit;
                }
            case 2:
                {
                    // Navigates to the destination produced by the tapped item's
                    // destinationProvider, using the captured C3.N_2 and a new
                    // NavigationLambda(3), the same call shape as DeferredAction's tab navigation.
                    BottomBarItemFactory item = (BottomBarItemFactory) input;
                    lf.k.g(item, "item");
                    db.NavDestination destination = (db.NavDestination) item.destinationProvider.invoke();
                    app.navigation.NavigationLambda navLambda = new app.navigation.NavigationLambda(3);
                    ((C3.N_2) capturedValue).n(destination, navLambda);
                    return unit;
                }
            // Cases 3 and 4 multiply the input by the captured factor, e.g. input 12 with factor 3
            // gives 36.
            case 3:
                return ((Integer) input).intValue() * ((app.layout.DensityScaleA) capturedValue).factor;
            case 4:
                return ((Integer) input).intValue() * ((app.layout.DensityScaleA) capturedValue).factor;
            // Cases 5 and 6 compute the same product, with the factor read from a DensityScaleB
            // instead.
            case 5:
                return ((Integer) input).intValue() * ((app.layout.DensityScaleB) capturedValue).factor;
            case 6:
                return ((Integer) input).intValue() * ((app.layout.DensityScaleB) capturedValue).factor;
            case 7:
                {
                    // The cast result is unboxed, so a null input throws NullPointerException here
                    // before the progress handler is called.
                    int intValue = (Integer) input;
                    ((app.progress.ProgressHandler) capturedValue).update(intValue);
                    return unit;
                }
            case 8:
                {
                    // The throwable goes straight to the holder's errorHandler; case 15 reports in
                    // a similar way through an ErrorReporter's delegate.
                    Throwable e = (Throwable) input;
                    lf.k.g(e, "it");
                    ((app.reporting.ViewModelHolder) capturedValue).errorHandler.onError(e);
                    return unit;
                }
            case 9:
                {
                    // Unboxes the Long, which throws on null, and passes it to j on the captured
                    // a0_2; case 12 does the same with an Integer and a Z_2.
                    long longValue = (Long) input;
                    x3_2 scopeBinding = app.scope.ScopeHolder.binding;
                    ((a0_2) capturedValue).j(longValue);
                    return unit;
                }
            case 10:
                {
                    float floatValue = (Float) input;
                    // Adds the input to the current reading: with c.i() at 10f and an input of
                    // 2.5f, b receives 12.5f.
                    S5_2 animatedFloatState = (S5_2) ((app.shared.ProgramRepository) capturedValue).value;
                    animatedFloatState.b(animatedFloatState.c.i() + floatValue);
                    return unit;
                }
            case 11:
                {
                    w.k animationScope = (w.k) input;
                    lf.k.g(animationScope, "$this$animateTo");
                    // Copies the animation's current value from e onto the captured S5_2 each time
                    // it is called, e.g. 0.4f goes straight to b.
                    float floatValue = ((Number) animationScope.e.getValue()).floatValue();
                    ((S5_2) capturedValue).b(floatValue);
                    return unit;
                }
            case 12:
                {
                    int intValue = (Integer) input;
                    ((Z_2) capturedValue).j(intValue);
                    return unit;
                }
            case 13:
                {
                    lf.k.g((a5_2) input, "it");
                    // a() is called on the C4_2 only when F4_2.a() returns one; a null result is
                    // skipped, and the case returns Boolean.TRUE either way.
                    C4_2 cancellable = ((F4_2) capturedValue).a();
                    if (cancellable != null) {
                        cancellable.a();
                    }
                    return Boolean.TRUE;
                }
            case 14:
                {
                    lf.k.g((L.Z_2) input, "$this$KeyboardActions");
                    // A null capture makes the keyboard action do nothing; otherwise the handler
                    // is cast to n0_2, so an R0_2 of another class fails here.
                    R0_2 actionHandler = (R0_2) capturedValue;
                    if (actionHandler != null) {
                        ((n0_2) actionHandler).a();
                    }
                    return unit;
                }
            case 15:
                {
                    // The captured reporter's delegate is cast back to ErrorReporter and used to
                    // report, so the delegate must itself be an ErrorReporter.
                    Throwable e = (Throwable) input;
                    lf.k.g(e, "it");
                    ((app.support.ErrorReporter) ((app.support.ErrorReporter) capturedValue).delegate).onError(e);
                    return unit;
                }
            case 16:
                {
                    lf.k.g((app.collect.CollectorScope) input, "$this$CollectWhenStarted");
                    app.collect.CollectorScope collectorScope = (app.collect.CollectorScope) capturedValue;
                    // Returns a new Gf.C_2 that pairs the owner's state with a CollectWhenStarted
                    // block for the captured scope.
                    A0_2 stateFlow = collectorScope.owner.state;
                    app.collect.CollectWhenStarted collectWhenStarted = new app.collect.CollectWhenStarted(collectorScope, null);
                    return new Gf.C_2(stateFlow, collectWhenStarted);
                }
            case 17:
                {
                    LocalTime time = (LocalTime) input;
                    lf.k.g(time, "time");
                    // Only hour and minute reach the formatter; seconds and nanoseconds are
                    // dropped, so 09:05:59 is passed as 9 and 5.
                    return ((app.time.TimeRangeProvider) capturedValue).formatter.format(time.getHour(), time.getMinute());
                }
            case 18:
                {
                    // Builds the DateScreenViewModel for the captured LocalDate, taking every
                    // dependency through the request's switching provider.
                    app.di2.ComponentRequest request = (app.di2.ComponentRequest) input;
                    lf.k.g(request, "factory");
                    app.di2.SwitchingProvider2 switchingProvider = request.switchingProvider;
                    app.repository.Repository repository = app.di2.AppComponent2.repository(switchingProvider.singletonComponent);
                    app.di2.AppComponent2 appGraph = switchingProvider.singletonComponent;
                    app.exercise.query.DatabaseSource source = appGraph.databaseSource();
                    app.shared.ProgramRepository programRepository = app.di2.AppComponent2.programRepository(appGraph);
                    app.di2.AppComponent appComponent = switchingProvider.retainedComponent;
                    // Two DateTimeFormatter2 values are fetched, one through the retained
                    // component's singleton and one directly from appGraph; the first goes to the
                    // time formatter and the second to the view model.
                    app.datetime.DateTimeFormatter2 dateTimeFormatter2 = (app.datetime.DateTimeFormatter2) appComponent.singletonComponent.dateTimeFormatterProvider.get();
                    // Three separate ClockUtils(6) instances are made, for the time formatter, the
                    // view model and the exercise formatter; none is shared.
                    app.clock.ClockUtils clockUtils = new app.clock.ClockUtils(6);
                    TimeFormatter timeFormatter = new TimeFormatter(dateTimeFormatter2, clockUtils);
                    app.di2.AppComponent2 appGraph4 = appComponent.singletonComponent;
                    app.dispatch.DispatchersHolder dispatchersHolder = (app.dispatch.DispatchersHolder) appGraph4.dispatchersHolderProvider.get();
                    DurationFormatter durationFormatter = app.di2.AppComponent2.durationFormatter(appGraph4);
                    app.format.NumberFormatter numberFormatter = (app.format.NumberFormatter) appGraph4.numberFormatterProvider.get();
                    app.program.MetricFormatter metricFormatter = new app.program.MetricFormatter(dispatchersHolder, durationFormatter, numberFormatter, 0);
                    app.datetime.DateTimeFormatter2 dateTimeFormatter3 = (app.datetime.DateTimeFormatter2) appGraph.dateTimeFormatterProvider.get();
                    db.RoomDatabaseHolder roomDatabaseHolder = (db.RoomDatabaseHolder) appGraph.roomDatabaseHolderProvider.get();
                    app.clock.ClockUtils clockUtils3 = new app.clock.ClockUtils(6);
                    app.config.SettingsHolder settingsHolder = (app.config.SettingsHolder) appGraph.settingsHolderProvider.get();
                    app.programsync.ProgramSyncRepository programSyncRepository = (app.programsync.ProgramSyncRepository) appGraph4.programSyncRepositoryProvider.get();
                    app.exercise.ExerciseRepository exerciseRepository = (app.exercise.ExerciseRepository) appGraph4.exerciseRepositoryProvider.get();
                    app.clock.ClockUtils clockUtils4 = new app.clock.ClockUtils(6);
                    app.locale.LocaleHolder localeHolder = (app.locale.LocaleHolder) appGraph4.localeHolderProvider.get();
                    app.exerciseformat.ExerciseFormatter exerciseFormatter = new app.exerciseformat.ExerciseFormatter(programSyncRepository, exerciseRepository, clockUtils4, localeHolder, 0);
                    app.support.TimeConstants timeConstants = appGraph.timeConstants();
                    app.shared.PreferencesScope preferencesScope = new app.shared.PreferencesScope(23);
                    app.exercise.ExerciseRepository exerciseRepository6 = (app.exercise.ExerciseRepository) appGraph.exerciseRepositoryProvider.get();
                    app.pages.sync.SurveySyncRepository surveySyncRepository = app.di2.AppComponent2.surveySyncRepository(appGraph);
                    app.settings2.SettingsRepository settingsRepository = appGraph.settingsRepository();
                    // A second program repository sits beside programRepository with the same
                    // type, so swapping the two in the constructor call would still compile.
                    app.shared.ProgramRepository programRepository1 = app.di2.AppComponent2.alternateProgramRepository(appGraph);
                    app.theme.ThemeSource themeSource = (app.theme.ThemeSource) appGraph.themeSourceProvider.get();
                    LocalDate date = (LocalDate) capturedValue;
                    // Eighteen arguments; the order must match DateScreenViewModel's parameter
                    // list.
                    return new DateScreenViewModel(date, repository, source, programRepository, timeFormatter, metricFormatter, dateTimeFormatter3, roomDatabaseHolder, clockUtils3, settingsHolder, exerciseFormatter, timeConstants, preferencesScope, exerciseRepository6, surveySyncRepository, settingsRepository, programRepository1, themeSource);
                }
            case 19:
                {
                    // Describes a polymorphic value as a "type" element and a "value" element
                    // whose name wraps the captured class's c() result, e.g. Foo gives
                    // kotlinx.serialization.Polymorphic<Foo>.
                    Qf.a_2 builder = (Qf.a_2) input;
                    lf.k.g(builder, "$this$buildSerialDescriptor");
                    Qf.a_2.a(builder, "type", p0_2.b);
                    Qf.a_2.a(builder, "value",
                            Z9.a_2.C("kotlinx.serialization.Polymorphic<" + ((lf.e_2) ((Of.c_2) capturedValue).a).c() + ">",
                            Qf.c_2.d, new Qf.f_2[0], new app.program.TypeHelper(10)));
                    builder.b = Ye.x_2.a;
                    return unit;
                }
            case 20:
                {
                    int intValue = (Integer) input;
                    Qf.g_2 descriptor = (Qf.g_2) capturedValue;
                    // Labels element i as name and descriptor: with f[1] equal to "id" the label
                    // is "id: " followed by g[1].a(); an index past either array throws
                    // ArrayIndexOutOfBoundsException.
                    return descriptor.f[intValue] + ": " + descriptor.g[intValue].a();
                }
            case 21:
                {
                    Qf.a_2 builder = (Qf.a_2) input;
                    lf.k.g(builder, "$this$buildSerialDescriptor");
                    // The captured list itself is assigned, not copied, so later changes to it
                    // show through the builder.
                    List b2 = ((X_2) capturedValue).b;
                    lf.k.g(b2, "<set-?>");
                    builder.b = b2;
                    return unit;
                }
            case 22:
                {
                    int intValue = (Integer) input;
                    c0_2 info = (c0_2) capturedValue;
                    // Same label shape as case 20, but the name comes from e and the descriptor
                    // from g(i).
                    return info.e[intValue] + ": " + info.g(intValue).a();
                }
            case 23:
                {
                    Qf.a_2 builder = (Qf.a_2) input;
                    lf.k.g(builder, "$this$buildClassSerialDescriptor");
                    q0_2 triple = (q0_2) capturedValue;
                    // Adds first, second and third in that fixed order, each taken from the
                    // matching component's d().
                    Qf.a_2.a(builder, "first", triple.a.d());
                    Qf.a_2.a(builder, "second", triple.b.d());
                    Qf.a_2.a(builder, "third", triple.c.d());
                    return unit;
                }
            case 24:
                {
                    app.params.ParameterInfo parameter = (app.params.ParameterInfo) input;
                    lf.k.g(parameter, "parameter");
                    // Joins the prefix and the parameter type's name() with an underscore, e.g.
                    // "arg" and WEIGHT give "arg_WEIGHT".
                    return ((app.params.NameProvider) capturedValue).prefix + "_" + parameter.type.name();
                }
            case 25:
                {
                    app.events.UiEvent it = (app.events.UiEvent) input;
                    lf.k.g(it, "it");
                    app.screen.ViewModelHolder holder = (app.screen.ViewModelHolder) capturedValue;
                    // Hands a LaunchBlock for the event to Df.F_2.B together with the holder's
                    // viewModelScope, then returns unit without waiting for it.
                    Df.F_2.B(androidx.lifecycle.ViewModelKt.getViewModelScope(holder), null, null, new app.screen.LaunchBlock(it, holder, null), 3);
                    return unit;
                }
            case 26:
                {
                    int intValue = (Integer) input;
                    // Returns the type name of the item at the given index in the captured list,
                    // so the index must lie within that list.
                    return ((app.items.ItemWrapper) ((xf.b_2) capturedValue).get(intValue)).type.name();
                }
            case 27:
                {
                    String s = (String) input;
                    lf.k.g(s, "it");
                    app.input.TextInputViewModel holder = (app.input.TextInputViewModel) capturedValue;
                    // Same pattern as case 25, passing the typed text to a TextInputLaunchBlock in
                    // the view model's scope.
                    Df.F_2.B(androidx.lifecycle.ViewModelKt.getViewModelScope(holder), null, null, new app.input.TextInputLaunchBlock(holder, s, null), 3);
                    return unit;
                }
            case 28:
                {
                    // Builds the download videos settings state from six database queries and two
                    // settings flows, all finally combined with the view model.
                    lf.k.g((DownloadVideosSettingsViewModel) input, "$this$CollectWhenStarted");
                    DownloadVideosSettingsViewModel viewModel = (DownloadVideosSettingsViewModel) capturedValue;
                    app.shared.PreferencesScope preferencesScope = viewModel.storage;
                    // The storage's value is cast through AppHolder to AppDatabaseImpl_Impl; the
                    // same cast is repeated for the count queries below.
                    AppDatabaseImpl_Impl database = (AppDatabaseImpl_Impl) (app.database.AppHolder) preferencesScope.value;
                    app.dao.LocalVideoDao localVideoDao = database.localVideoDao();
                    localVideoDao.getClass();
                    TreeMap i = M3.F_2.i;
                    // Every query below follows one pattern: build the SQL, list the tables it
                    // reads, wrap both in a DAO callable, make a flow from the DAO's database,
                    // then attach an ErrorHandler whose last argument differs per query.
                    M3.F_2 query = i7.b_2.J(0, "SELECT localPath FROM local_videos");
                    String[] tables = {"local_videos"};
                    app.dao.LocalVideosQuery localVideosQuery = new app.dao.LocalVideosQuery(localVideoDao, query, 2);
                    M3.z_2 dispatcherInfo = localVideoDao.database;
                    M3.i_2 roomQueryFlowBuilder = new M3.i_2(false, dispatcherInfo, tables, localVideosQuery, null);
                    Gf.m_2 queryFlow = new Gf.m_2(roomQueryFlowBuilder);
                    app.education.media.ErrorHandler errorHandler = new app.education.media.ErrorHandler(preferencesScope, null, 1);
                    Gf.C_2 videoPathsFlow = new Gf.C_2(queryFlow, errorHandler);
                    app.dao.LocalAttachmentDao attachmentDao = (app.dao.LocalAttachmentDao) database.localAttachmentDao.getValue();
                    attachmentDao.getClass();
                    M3.F_2 query1 = i7.b_2.J(0, "SELECT attachmentUrl FROM local_attachments");
                    String[] tables1 = {"local_attachments"};
                    app.dao.LocalAttachmentQuery attachmentQuery = new app.dao.LocalAttachmentQuery(attachmentDao, query1, 2);
                    M3.z_2 dispatcherInfo4 = attachmentDao.database;
                    M3.i_2 roomQueryFlowBuilder1 = new M3.i_2(false, dispatcherInfo4, tables1, attachmentQuery, null);
                    Gf.m_2 queryFlow3 = new Gf.m_2(roomQueryFlowBuilder1);
                    app.education.media.ErrorHandler errorHandler1 = new app.education.media.ErrorHandler(preferencesScope, null, 0);
                    Gf.C_2 attachmentPathsFlow = new Gf.C_2(queryFlow3, errorHandler1);
                    StorageStatsLambda storageStatsLambda = new StorageStatsLambda(preferencesScope, null, 1);
                    // The video paths and attachment paths flows are joined by StorageStatsLambda,
                    // and the result is passed through Gf.x_2.n.
                    Gf.j_2 savedStatsFlow = Gf.x_2.n(new Gf.d0_2(videoPathsFlow, attachmentPathsFlow, storageStatsLambda));
                    AppDatabaseImpl_Impl database6 = (AppDatabaseImpl_Impl) (app.database.AppHolder) preferencesScope.value;
                    app.dao.LocalVideoDao localVideoDao1 = database6.localVideoDao();
                    localVideoDao1.getClass();
                    // Reads the count and the latest downloadedAt in one statement; on an empty
                    // local_videos table SQL returns 0 and NULL.
                    M3.F_2 query3 = i7.b_2.J(0,
                            "SELECT COUNT(*) AS savedVideosCount, MAX(downloadedAt) AS lastDownloadedAt FROM local_videos");
                    String[] tables2 = {"local_videos"};
                    app.dao.LocalVideosQuery countQuery = new app.dao.LocalVideosQuery(localVideoDao1, query3, 3);
                    M3.z_2 dispatcherInfo7 = localVideoDao1.database;
                    M3.i_2 roomQueryFlowBuilder3 = new M3.i_2(false, dispatcherInfo7, tables2, countQuery, null);
                    Gf.m_2 queryFlow5 = new Gf.m_2(roomQueryFlowBuilder3);
                    app.education.media.ErrorHandler errorHandler2 = new app.education.media.ErrorHandler(preferencesScope, null, 5);
                    Gf.C_2 savedCountFlow = new Gf.C_2(queryFlow5, errorHandler2);
                    app.dao.DbTransaction dbTransaction = database6.exerciseDao();
                    dbTransaction.getClass();
                    // COUNT(DISTINCT) skips NULL, so exercises without a videoUrl add nothing, and
                    // repeated URLs count once.
                    M3.F_2 query5 = i7.b_2.J(0, "SELECT COUNT(DISTINCT videoUrl) FROM exercises");
                    String[] tables3 = {"exercises"};
                    app.dao.ExerciseCountQuery exerciseCountQuery = new app.dao.ExerciseCountQuery(dbTransaction, query5, 4);
                    M3.z_2 dispatcherInfo8 = dbTransaction.database;
                    M3.i_2 roomQueryFlowBuilder4 = new M3.i_2(false, dispatcherInfo8, tables3, exerciseCountQuery, null);
                    Gf.m_2 queryFlow6 = new Gf.m_2(roomQueryFlowBuilder4);
                    app.education.media.ErrorHandler errorHandler3 = new app.education.media.ErrorHandler(preferencesScope, null, 3);
                    Gf.C_2 exerciseVideoCountFlow = new Gf.C_2(queryFlow6, errorHandler3);
                    app.dao.LocalAttachmentDao attachmentDao1 = (app.dao.LocalAttachmentDao) database6.localAttachmentDao.getValue();
                    attachmentDao1.getClass();
                    M3.F_2 query6 = i7.b_2.J(0, "SELECT COUNT(*) FROM local_attachments");
                    String[] tables4 = {"local_attachments"};
                    app.dao.LocalAttachmentQuery attachmentCountQuery = new app.dao.LocalAttachmentQuery(attachmentDao1, query6, 0);
                    M3.z_2 dispatcherInfo9 = attachmentDao1.database;
                    M3.i_2 roomQueryFlowBuilder5 = new M3.i_2(false, dispatcherInfo9, tables4, attachmentCountQuery, null);
                    Gf.m_2 queryFlow7 = new Gf.m_2(roomQueryFlowBuilder5);
                    app.education.media.ErrorHandler errorHandler4 = new app.education.media.ErrorHandler(preferencesScope, null, 4);
                    Gf.C_2 attachmentCountFlow = new Gf.C_2(queryFlow7, errorHandler4);
                    app.dao.BarrierRepository barrierRepository = database6.educationalAttachmentDao();
                    barrierRepository.getClass();
                    M3.F_2 query7 = i7.b_2.J(0, "SELECT COUNT(*) FROM educational_attachments");
                    String[] tables5 = {"educational_attachments"};
                    app.dao.EducationQueryCallable educationQuery = new app.dao.EducationQueryCallable(barrierRepository, query7, 5);
                    M3.z_2 dispatcherInfo10 = barrierRepository.database;
                    M3.i_2 roomQueryFlowBuilder6 = new M3.i_2(false, dispatcherInfo10, tables5, educationQuery, null);
                    Gf.m_2 queryFlow9 = new Gf.m_2(roomQueryFlowBuilder6);
                    app.education.media.ErrorHandler errorHandler5 = new app.education.media.ErrorHandler(preferencesScope, null, 2);
                    Gf.C_2 educationCountFlow = new Gf.C_2(queryFlow9, errorHandler5);
                    app.storage.StatsCombiner statsCombiner = new app.storage.StatsCombiner(preferencesScope, null);
                    // The four count flows reach StatsCombiner in this order: saved videos,
                    // exercise videos, attachments, educational attachments.
                    Gf.j_2[] flows = {savedCountFlow, exerciseVideoCountFlow, attachmentCountFlow, educationCountFlow};
                    Gf.j_2 combinedCounts = Gf.x_2.n(new Gf.c0_2(flows, statsCombiner));
                    app.settings2.SettingsRepository settingsRepository = viewModel.settings.repository;
                    Gf.j_2 downloadVideosFlow = settingsRepository.downloadVideos();
                    Gf.j_2 downloadOnWifiFlow = settingsRepository.downloadOnWifiOnly();
                    // Joins the download-videos and wifi-only settings flows into one.
                    app.common.DefaultSettingsSource defaultSettingsSource = new app.common.DefaultSettingsSource(3, null, 2);
                    // Final combine of storage stats, counts and settings, with
                    // UpdateInternalStateCoroutine receiving the view model.
                    return Gf.x_2.k(savedStatsFlow, combinedCounts, new Gf.d0_2(downloadVideosFlow, downloadOnWifiFlow, defaultSettingsSource), new app.downloadvideos.UpdateInternalStateCoroutine(viewModel, null));
                }
            default:
                {
                    lf.k.g((Y.E_2) input, "$this$DisposableEffect");
                    // Calls toggle with true on the captured context when the effect starts, then
                    // returns a ContextEffectResult holding the same context as the effect's
                    // result.
                    Context context = (Context) capturedValue;
                    app.utils.CoroutineUtils.toggle(context, true);
                    return new app.effects.ContextEffectResult(context, 10);
                }
        }
    }
}
