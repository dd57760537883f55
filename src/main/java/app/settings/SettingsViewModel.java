/*
 * Holds the settings screen's dependencies and its observable state. uiState is the SettingsState
 * that SettingsActionHandler reads and replaces, events is exposed a second time as eventsFlow,
 * and state starts from defaultState. The constructor only stores dependencies and creates these
 * holders, and formatTimes turns LocalTime values into TimeValue entries using the injected
 * formatter.
 */
package app.settings;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import bindings.BindingFactory;
import clipboard.Clipboard;
import datetime.DateTimeFormatter2;
import db.Navigator;
import exercises.ExerciseRepository;
import permissions.PermissionsProvider;
import preferences.PreferencesScope;
import repository.Repository;
import app.pages.load.SettingsRepository;
import theme.ThemeRepository;
import tracking.TimeConstants;
import units.WeightUnit;

public final class SettingsViewModel extends androidx.lifecycle.ViewModel {
    /**
     * A static value shared by every instance and used as the starting value of state.
     */
    public static final SettingsState2 defaultState = new SettingsState2(yf.g_2.b, null, null, false, false, false, null);
    /**
     * Fixed order, with LBS before KG.
     */
    public static final List weightUnits = Ye.p_2.E0(new WeightUnit[]{WeightUnit.LBS, WeightUnit.KG});
    public final AlarmScheduler alarmScheduler;
    public final Df.C_2 applicationScope;
    public final Repository appInfoProvider;
    public final Clipboard clipboard;
    public final Z1.i_2 dataStore;
    public final DateTimeFormatter2 dateTimeFormatter;
    /**
     * Field names do not follow their types here: this field holds the BindingFactory parameter,
     * appInfoProvider holds the Repository, and notificationScheduler holds the SettingsPresets.
     */
    public final BindingFactory exerciseLayoutRepository;
    public final ExerciseRepository exerciseRepository;
    public final Gf.n0_2 eventsFlow;
    public Df.E0_2 job;
    public final Navigator navigator;
    public final PermissionsProvider permissionsProvider;
    public final PreferencesScope purchaseManager;
    public final ReminderManager reminderManager;
    /**
     * SettingsActionHandler sends its logEvent calls through this field.
     */
    public final TimeConstants analytics;
    public final SettingsRepository settingsRepository;
    public final SettingsPresets notificationScheduler;
    public final ThemeRepository themeRepository;
    public final Y.c0_2 state;
    public final Gf.n0_2 events;
    /**
     * Starts from a SettingsState with false flags, null slots and Ye.x_2.a in the fourth
     * argument. SettingsActionHandler replaces it with copies rather than changing it in place.
     */
    public final Gf.A0_2 uiState;

    public SettingsViewModel(SettingsRepository settingsRepository, BindingFactory bindingFactory, Repository repository, PermissionsProvider permissionsProvider, SettingsPresets settingsPresets, AlarmScheduler alarmScheduler, ReminderManager reminderManager, ExerciseRepository exerciseRepository, ThemeRepository themeRepository, DateTimeFormatter2 dateTimeFormatter, Clipboard clipboard, Z1.i_2 dataStore, Navigator navigator, TimeConstants analytics, Df.C_2 applicationScope, PreferencesScope purchaseManager) {
        // Only these five parameters go through lf.k.g, and the others are stored as given.
        lf.k.g(permissionsProvider, "permissionsProvider");
        lf.k.g(dateTimeFormatter, "dateTimeFormatter");
        lf.k.g(dataStore, "dataStore");
        lf.k.g(navigator, "navigator");
        lf.k.g(applicationScope, "applicationScope");
        this.settingsRepository = settingsRepository;
        this.exerciseLayoutRepository = bindingFactory;
        this.appInfoProvider = repository;
        this.permissionsProvider = permissionsProvider;
        this.notificationScheduler = settingsPresets;
        this.alarmScheduler = alarmScheduler;
        this.reminderManager = reminderManager;
        this.exerciseRepository = exerciseRepository;
        this.themeRepository = themeRepository;
        this.dateTimeFormatter = dateTimeFormatter;
        this.clipboard = clipboard;
        this.dataStore = dataStore;
        this.navigator = navigator;
        this.analytics = analytics;
        this.applicationScope = applicationScope;
        this.purchaseManager = purchaseManager;
        this.uiState = Gf.x_2.c(new SettingsState(false, false, null, Ye.x_2.a, null, null, null, false, false, false, null));
        // The same object is assigned to both events and eventsFlow, so the two names refer to one
        // object.
        Gf.n0_2 b = Gf.x_2.b(0, 0, null, 7);
        this.events = b;
        this.state = Y.d_2.N(defaultState, Y.O_2.f);
        this.eventsFlow = b;
    }

    /**
     * Returns a new list with one TimeValue per input element, in input order, pairing each
     * LocalTime with dateTimeFormatter.formatTime of it. An empty list gives an empty result, and
     * an element that is not a LocalTime raises ClassCastException.
     */
    public final ArrayList formatTimes(List list) {
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList(Ye.q_2.K0(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            LocalTime localTime = (LocalTime) it.next();
            arrayList.add(new TimeValue(localTime, this.dateTimeFormatter.formatTime(localTime)));
        }
        return arrayList;
    }
}
