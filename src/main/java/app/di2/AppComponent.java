/*
 * Assembles objects from an AppGraph and a SingletonProviders. The constructor builds 63
 * BindingFactory objects with indices 0 to 62: it keeps the first 45 as they are and passes the
 * last 18 through qe.d_2.a. The two static helpers do not use those bindings. Instead they build
 * ProgramRepository objects straight from the parent graph's providers and methods, and each takes
 * a component only to reach its parent field. The two helpers put different kinds of value into
 * the same five slots.
 */
package app.di2;

import clock.ClockUtils;
import config.RemoteConfigSource;
import datetime.DateTimeFormatter2;
import hc.StartupAction;
import number.NumberFormatter;
import program.ProgramRepository;
import app.exercise.query.DatabaseSource;
import review.InAppReviewTriggerer;
import session.SessionRepository;
import user.UserSession;

public final class AppComponent implements le.e_2, pe.a_2 {
    /**
     * The static helpers reach every dependency through this reference and never read the binding
     * or provider fields.
     */
    public final AppGraph parent;
    /**
     * binding0 to binding44 are stored as bare BindingFactory objects. Each was built with the
     * same graph, singleton providers and component, and differs from the others only in its
     * integer index.
     */
    public final BindingFactory binding0;
    public final BindingFactory binding1;
    public final BindingFactory binding2;
    public final BindingFactory binding3;
    public final BindingFactory binding4;
    public final BindingFactory binding5;
    public final BindingFactory binding6;
    public final BindingFactory binding7;
    public final BindingFactory binding8;
    public final BindingFactory binding9;
    public final BindingFactory binding10;
    public final BindingFactory binding11;
    public final BindingFactory binding12;
    public final BindingFactory binding13;
    public final BindingFactory binding14;
    public final BindingFactory binding15;
    public final BindingFactory binding16;
    public final BindingFactory binding17;
    public final BindingFactory binding18;
    public final BindingFactory binding19;
    public final BindingFactory binding20;
    public final BindingFactory binding21;
    public final BindingFactory binding22;
    public final BindingFactory binding23;
    public final BindingFactory binding24;
    public final BindingFactory binding25;
    public final BindingFactory binding26;
    public final BindingFactory binding27;
    public final BindingFactory binding28;
    public final BindingFactory binding29;
    public final BindingFactory binding30;
    public final BindingFactory binding31;
    public final BindingFactory binding32;
    public final BindingFactory binding33;
    public final BindingFactory binding34;
    public final BindingFactory binding35;
    public final BindingFactory binding36;
    public final BindingFactory binding37;
    public final BindingFactory binding38;
    public final BindingFactory binding39;
    public final BindingFactory binding40;
    public final BindingFactory binding41;
    public final BindingFactory binding42;
    public final BindingFactory binding43;
    public final BindingFactory binding44;
    /**
     * provider45 to provider62 hold what qe.d_2.a returned for the factories with indices 45 to
     * 62. The factories themselves are not stored anywhere else.
     */
    public final qe.c_2 provider45;
    public final qe.c_2 provider46;
    public final qe.c_2 provider47;
    public final qe.c_2 provider48;
    public final qe.c_2 provider49;
    public final qe.c_2 provider50;
    public final qe.c_2 provider51;
    public final qe.c_2 provider52;
    public final qe.c_2 provider53;
    public final qe.c_2 provider54;
    public final qe.c_2 provider55;
    public final qe.c_2 provider56;
    public final qe.c_2 provider57;
    public final qe.c_2 provider58;
    public final qe.c_2 provider59;
    public final qe.c_2 provider60;
    public final qe.c_2 provider61;
    public final qe.c_2 provider62;

    /**
     * Builds every binding eagerly, in index order. This component is handed to each factory while
     * its constructor is still running, so a BindingFactory that read this component's fields
     * during its own construction would find the later fields still null. All fields are final, so
     * each is set exactly once.
     */
    public AppComponent(AppGraph appGraph, SingletonProviders singletonProviders) {
        this.parent = appGraph;
        // Indices run from 0 to 62 with no gaps or repeats, so a new binding needs an unused index
        // and a new field.
        this.binding0 = new BindingFactory(appGraph, singletonProviders, this, 0);
        this.binding1 = new BindingFactory(appGraph, singletonProviders, this, 1);
        this.binding2 = new BindingFactory(appGraph, singletonProviders, this, 2);
        this.binding3 = new BindingFactory(appGraph, singletonProviders, this, 3);
        this.binding4 = new BindingFactory(appGraph, singletonProviders, this, 4);
        this.binding5 = new BindingFactory(appGraph, singletonProviders, this, 5);
        this.binding6 = new BindingFactory(appGraph, singletonProviders, this, 6);
        this.binding7 = new BindingFactory(appGraph, singletonProviders, this, 7);
        this.binding8 = new BindingFactory(appGraph, singletonProviders, this, 8);
        this.binding9 = new BindingFactory(appGraph, singletonProviders, this, 9);
        this.binding10 = new BindingFactory(appGraph, singletonProviders, this, 10);
        this.binding11 = new BindingFactory(appGraph, singletonProviders, this, 11);
        this.binding12 = new BindingFactory(appGraph, singletonProviders, this, 12);
        this.binding13 = new BindingFactory(appGraph, singletonProviders, this, 13);
        this.binding14 = new BindingFactory(appGraph, singletonProviders, this, 14);
        this.binding15 = new BindingFactory(appGraph, singletonProviders, this, 15);
        this.binding16 = new BindingFactory(appGraph, singletonProviders, this, 16);
        this.binding17 = new BindingFactory(appGraph, singletonProviders, this, 17);
        this.binding18 = new BindingFactory(appGraph, singletonProviders, this, 18);
        this.binding19 = new BindingFactory(appGraph, singletonProviders, this, 19);
        this.binding20 = new BindingFactory(appGraph, singletonProviders, this, 20);
        this.binding21 = new BindingFactory(appGraph, singletonProviders, this, 21);
        this.binding22 = new BindingFactory(appGraph, singletonProviders, this, 22);
        this.binding23 = new BindingFactory(appGraph, singletonProviders, this, 23);
        this.binding24 = new BindingFactory(appGraph, singletonProviders, this, 24);
        this.binding25 = new BindingFactory(appGraph, singletonProviders, this, 25);
        this.binding26 = new BindingFactory(appGraph, singletonProviders, this, 26);
        this.binding27 = new BindingFactory(appGraph, singletonProviders, this, 27);
        this.binding28 = new BindingFactory(appGraph, singletonProviders, this, 28);
        this.binding29 = new BindingFactory(appGraph, singletonProviders, this, 29);
        this.binding30 = new BindingFactory(appGraph, singletonProviders, this, 30);
        this.binding31 = new BindingFactory(appGraph, singletonProviders, this, 31);
        this.binding32 = new BindingFactory(appGraph, singletonProviders, this, 32);
        this.binding33 = new BindingFactory(appGraph, singletonProviders, this, 33);
        this.binding34 = new BindingFactory(appGraph, singletonProviders, this, 34);
        this.binding35 = new BindingFactory(appGraph, singletonProviders, this, 35);
        this.binding36 = new BindingFactory(appGraph, singletonProviders, this, 36);
        this.binding37 = new BindingFactory(appGraph, singletonProviders, this, 37);
        this.binding38 = new BindingFactory(appGraph, singletonProviders, this, 38);
        this.binding39 = new BindingFactory(appGraph, singletonProviders, this, 39);
        this.binding40 = new BindingFactory(appGraph, singletonProviders, this, 40);
        this.binding41 = new BindingFactory(appGraph, singletonProviders, this, 41);
        this.binding42 = new BindingFactory(appGraph, singletonProviders, this, 42);
        this.binding43 = new BindingFactory(appGraph, singletonProviders, this, 43);
        this.binding44 = new BindingFactory(appGraph, singletonProviders, this, 44);
        // From index 45 on, each new factory goes straight into qe.d_2.a and only the result is
        // kept.
        this.provider45 = qe.d_2.a(new BindingFactory(appGraph, singletonProviders, this, 45));
        this.provider46 = qe.d_2.a(new BindingFactory(appGraph, singletonProviders, this, 46));
        this.provider47 = qe.d_2.a(new BindingFactory(appGraph, singletonProviders, this, 47));
        this.provider48 = qe.d_2.a(new BindingFactory(appGraph, singletonProviders, this, 48));
        this.provider49 = qe.d_2.a(new BindingFactory(appGraph, singletonProviders, this, 49));
        this.provider50 = qe.d_2.a(new BindingFactory(appGraph, singletonProviders, this, 50));
        this.provider51 = qe.d_2.a(new BindingFactory(appGraph, singletonProviders, this, 51));
        this.provider52 = qe.d_2.a(new BindingFactory(appGraph, singletonProviders, this, 52));
        this.provider53 = qe.d_2.a(new BindingFactory(appGraph, singletonProviders, this, 53));
        this.provider54 = qe.d_2.a(new BindingFactory(appGraph, singletonProviders, this, 54));
        this.provider55 = qe.d_2.a(new BindingFactory(appGraph, singletonProviders, this, 55));
        this.provider56 = qe.d_2.a(new BindingFactory(appGraph, singletonProviders, this, 56));
        this.provider57 = qe.d_2.a(new BindingFactory(appGraph, singletonProviders, this, 57));
        this.provider58 = qe.d_2.a(new BindingFactory(appGraph, singletonProviders, this, 58));
        this.provider59 = qe.d_2.a(new BindingFactory(appGraph, singletonProviders, this, 59));
        this.provider60 = qe.d_2.a(new BindingFactory(appGraph, singletonProviders, this, 60));
        this.provider61 = qe.d_2.a(new BindingFactory(appGraph, singletonProviders, this, 61));
        this.provider62 = qe.d_2.a(new BindingFactory(appGraph, singletonProviders, this, 62));
    }

    /**
     * Builds a ProgramRepository holding a review triggerer. It reads four values from the parent
     * graph, creates a new ClockUtils, passes three of the values to lf.k.g, and then fills the
     * five slots in a fixed order. Each call returns a new repository with a new ClockUtils;
     * whether the other values are shared depends on the graph's providers.
     */
    public static final ProgramRepository createReviewParams(AppComponent appComponent) {
        AppGraph appGraph = appComponent.parent;
        // get() returns Object, so each result is cast. A provider bound to another type fails
        // here with ClassCastException, before any lf.k.g call runs.
        RemoteConfigSource remoteConfigSource = (RemoteConfigSource) appGraph.remoteConfigProvider.get();
        // The database source comes from a method on the graph, not from a provider field.
        DatabaseSource databaseSource = appGraph.databaseSource();
        SessionRepository sessionRepository = (SessionRepository) appGraph.sessionRepositoryProvider.get();
        // Each call makes a fresh ClockUtils with the argument 6, the same value
        // createFormatParams passes.
        ClockUtils clockUtils = new ClockUtils(6);
        InAppReviewTriggerer inAppReviewTriggerer = (InAppReviewTriggerer) appGraph.inAppReviewTriggererProvider.get();
        // Null checks on the injected dependencies
        lf.k.g(remoteConfigSource, "remoteConfig");
        lf.k.g(sessionRepository, "sessionRepository");
        lf.k.g(inAppReviewTriggerer, "inAppReviewTriggerer");
        // The repository is created with no arguments and filled field by field. Whatever reads
        // firstDependency to fifthDependency depends on this slot order, and the order differs
        // between the two helpers.
        ProgramRepository programRepository = new ProgramRepository();
        programRepository.firstDependency = remoteConfigSource;
        programRepository.secondDependency = databaseSource;
        programRepository.thirdDependency = sessionRepository;
        programRepository.fourthDependency = clockUtils;
        programRepository.fifthDependency = inAppReviewTriggerer;
        return programRepository;
    }

    /**
     * Fills the same ProgramRepository type with a different set of values: a user session, a new
     * ClockUtils, a date-time formatter, a number formatter, and a value derived from the
     * repository itself. Only the two formatters go through lf.k.g; the user session is stored
     * exactly as userSession() returned it.
     */
    public static final ProgramRepository createFormatParams(AppComponent appComponent) {
        AppGraph appGraph = appComponent.parent;
        UserSession userSession = appGraph.userSession();
        ClockUtils clockUtils = new ClockUtils(6);
        DateTimeFormatter2 dateTimeFormatter = (DateTimeFormatter2) appGraph.dateTimeFormatterProvider.get();
        NumberFormatter numberFormatter = (NumberFormatter) appGraph.numberFormatterProvider.get();
        // Null checks on the injected dependencies
        lf.k.g(dateTimeFormatter, "dateTimeFormatter");
        lf.k.g(numberFormatter, "numberFormatter");
        ProgramRepository programRepository = new ProgramRepository();
        programRepository.firstDependency = userSession;
        programRepository.secondDependency = clockUtils;
        programRepository.thirdDependency = dateTimeFormatter;
        programRepository.fourthDependency = numberFormatter;
        // This line must stay last. StartupAction receives the repository itself together with 16.
        // At this point the first four slots are set and fifthDependency is still unassigned, and
        // the result of V5.d_2.c0 becomes that fifth slot.
        programRepository.fifthDependency = V5.d_2.c0(new StartupAction(programRepository, 16));
        return programRepository;
    }
}
