/*
 * Turns settings-screen callbacks into analytics events and view-model updates. Most branches log
 * an event through the view model's analytics field, then hand a newly built task object to
 * Df.F_2.B, replace the shared uiState through SettingsState.copy, or do both. Branches 8 and 9
 * log nothing. Every branch casts its argument to the type it expects, so a caseIndex paired with
 * the wrong argument raises ClassCastException, and every branch that returns yields the Xe.x_2.a
 * value.
 */
package app.settings;

import java.util.Set;

import clipboard.Clipboard;
import kotlin.NoWhenBranchMatchedException;
import text.TextResource;
import tracking.TimeConstants;
import units.WeightUnit;

// One callback class shared by the settings screen; caseIndex selects which action runs.
public final class SettingsActionHandler implements kf.d_2 {

    /**
     * Read only in invoke. Values 0 to 10 pick named branches, and any other value, negatives
     * included, falls to the ColorThemeItem branch.
     */
    public final int caseIndex;
    /**
     * Supplies analytics, clipboard and uiState, and is passed into every task object built here.
     */
    public final SettingsViewModel viewModel;

    public SettingsActionHandler(SettingsViewModel settingsViewModel, int i) {
        this.caseIndex = i;
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        SettingsViewModel settingsViewModel = this.viewModel;
        Xe.x_2 unit = Xe.x_2.a;
        switch (i) {
            case 0:
                SwitchItem switchItem = (SwitchItem) obj;
                lf.k.g(switchItem, "it");
                // The identifier's ordinal, not its name, picks the branch. Ordinals 0, 1 and 2
                // map to auto advance, auto pause and auto play, and any other ordinal throws
                // NoWhenBranchMatchedException.
                int ordinal = switchItem.identifier.ordinal();
                TimeConstants timeConstants = settingsViewModel.analytics;
                // value is the switch's current state, so the event names the new state and the
                // task receives its negation. For example, value true logs
                // settings_auto_advance_off and passes false into Q0_2.
                boolean z = switchItem.value;
                switch (ordinal) {
                    case 0:
                        timeConstants.logEvent(z ? "settings_auto_advance_off" : "settings_auto_advance_on");
                        Df.F_2.B(androidx.lifecycle.d0_2.i(settingsViewModel), null, null, new Q0_2(settingsViewModel, null, !z), 3);
                        break;
                    case 1:
                        timeConstants.logEvent(z ? "settings_auto_pause_off" : "settings_auto_pause_on");
                        Df.F_2.B(androidx.lifecycle.d0_2.i(settingsViewModel), null, null, new R0_2(settingsViewModel, null, !z), 3);
                        break;
                    case 2:
                        timeConstants.logEvent(z ? "settings_auto_play_off" : "settings_auto_play_on");
                        Df.F_2.B(androidx.lifecycle.d0_2.i(settingsViewModel), null, null, new S0_2(settingsViewModel, null, !z), 3);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return unit;
            case 1:
                ClickableSwitchItem clickableSwitchItem = (ClickableSwitchItem) obj;
                lf.k.g(clickableSwitchItem, "it");
                // Only DownloadVideos is handled, and any other identifier throws
                // NoWhenBranchMatchedException.
                switch (clickableSwitchItem.identifier) {
                    case DownloadVideos:
                        boolean z2 = clickableSwitchItem.value;
                        settingsViewModel.analytics.logEvent(z2 ? "settings_download_exercise_video_off" : "settings_download_exercise_video_on");
                        // Turning downloads on (current value false) acts at once through U0_2.
                        // Turning them off does nothing here but put DisableVideosDialog into the
                        // dialog slot of uiState.
                        if (!z2) {
                            Df.F_2.B(androidx.lifecycle.d0_2.i(settingsViewModel), null, null, new U0_2(settingsViewModel, null), 3);
                        } else {
                            Gf.A0_2 mutableStateFlowState = settingsViewModel.uiState;
                            Object value;
                            // The loop rereads uiState and builds a fresh copy each time k returns
                            // false, so the copy written is always derived from the value just
                            // read. Every uiState update in this class uses this same pattern.
                            do {
                                value = mutableStateFlowState.getValue();
                            } while (!mutableStateFlowState.k(value, SettingsState.copy((SettingsState) value, false, false, null, null, null, DisableVideosDialog.INSTANCE, null, false, false, false, null, 2015)));
                        }
                        return unit;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case 2:
                ClickableSwitchItem clickableSwitchItem2 = (ClickableSwitchItem) obj;
                lf.k.g(clickableSwitchItem2, "it");
                switch (clickableSwitchItem2.identifier) {
                    case DownloadVideos:
                        // Unlike branch 1, this logs one fixed event whatever the switch value and
                        // always builds V0_2.
                        settingsViewModel.analytics.logEvent("settings_download_exercise_videos");
                        Df.F_2.B(androidx.lifecycle.d0_2.i(settingsViewModel), null, null, new V0_2(settingsViewModel, null), 3);
                        return unit;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case 3:
                ClickableItem clickableItem = (ClickableItem) obj;
                lf.k.g(clickableItem, "it");
                // As the logged event names show, ordinals 0 to 5 select program code copy, weight
                // unit, language, terms, app version copy and licenses. Any other ordinal throws
                // NoWhenBranchMatchedException.
                int ordinal2 = clickableItem.identifier.ordinal();
                TimeConstants timeConstants2 = settingsViewModel.analytics;
                TextResource textResource = clickableItem.summary;
                Clipboard clipboard = settingsViewModel.clipboard;
                switch (ordinal2) {
                    case 0:
                        timeConstants2.logEvent("settings_program_code_copied");
                        // The event is logged before this check, so an item with no summary still
                        // records settings_program_code_copied before IllegalArgumentException is
                        // thrown.
                        if (textResource == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        clipboard.copy(textResource);
                        Df.F_2.B(androidx.lifecycle.d0_2.i(settingsViewModel), null, null, new e1_2(settingsViewModel, null), 3);
                        break;
                    case 1:
                        timeConstants2.logEvent("settings_weight_unit");
                        // This row only puts WeightUnitDialog into the dialog slot, and unlike the
                        // other rows it builds no task.
                        Gf.A0_2 mutableStateFlowState3 = settingsViewModel.uiState;
                        Object value2;
                        do {
                            value2 = mutableStateFlowState3.getValue();
                        } while (!mutableStateFlowState3.k(value2, SettingsState.copy((SettingsState) value2, false, false, null, null, null, WeightUnitDialog.INSTANCE, null, false, false, false, null, 2015)));
                        break;
                    case 2:
                        timeConstants2.logEvent("settings_language");
                        Df.F_2.B(androidx.lifecycle.d0_2.i(settingsViewModel), null, null, new a1_2(settingsViewModel, null), 3);
                        break;
                    case 3:
                        timeConstants2.logEvent("settings_terms");
                        Df.F_2.B(androidx.lifecycle.d0_2.i(settingsViewModel), null, null, new f1_2(settingsViewModel, null), 3);
                        break;
                    case 4:
                        timeConstants2.logEvent("settings_app_version_copied");
                        // Same rule as ordinal 0: the event is logged first, then a missing
                        // summary throws.
                        if (textResource == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        clipboard.copy(textResource);
                        Df.F_2.B(androidx.lifecycle.d0_2.i(settingsViewModel), null, null, new i1_2(settingsViewModel, null), 3);
                        break;
                    case 5:
                        timeConstants2.logEvent("settings_licenses");
                        Df.F_2.B(androidx.lifecycle.d0_2.i(settingsViewModel), null, null, new b1_2(settingsViewModel, null), 3);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return unit;
            case 4:
                // The chosen WeightUnit goes straight into j1_2, and uiState is not touched here.
                WeightUnit weightUnit = (WeightUnit) obj;
                lf.k.g(weightUnit, "it");
                settingsViewModel.analytics.logEvent("settings_weight_unit_confirm");
                Df.F_2.B(androidx.lifecycle.d0_2.i(settingsViewModel), null, null, new j1_2(settingsViewModel, weightUnit, null), 3);
                return unit;
            case 5:
                // The Set is passed to Y0_2 as received. Its element type is not checked here, and
                // an empty set is passed like any other.
                Set set = (Set) obj;
                lf.k.g(set, "it");
                settingsViewModel.analytics.logEvent("settings_reminders_confirm");
                Df.F_2.B(androidx.lifecycle.d0_2.i(settingsViewModel), null, null, new Y0_2(settingsViewModel, set, null), 3);
                return unit;
            case 6:
                PermissionType permissionType = (PermissionType) obj;
                lf.k.g(permissionType, "it");
                // Ordinal 0 (notifications) only changes state, putting true in the ninth copy
                // argument. Ordinal 1 (exact alarms) only builds W0_2, and other ordinals throw.
                int ordinal3 = permissionType.ordinal();
                TimeConstants timeConstants3 = settingsViewModel.analytics;
                switch (ordinal3) {
                    case 0:
                        timeConstants3.logEvent("notification_permission_suggestion");
                        Gf.A0_2 mutableStateFlowState4 = settingsViewModel.uiState;
                        Object value4;
                        do {
                            value4 = mutableStateFlowState4.getValue();
                        } while (!mutableStateFlowState4.k(value4, SettingsState.copy((SettingsState) value4, false, false, null, null, null, null, null, false, true, false, null, 1791)));
                        break;
                    case 1:
                        timeConstants3.logEvent("exact_alarms_permission_suggestion");
                        Df.F_2.B(androidx.lifecycle.d0_2.i(settingsViewModel), null, null, new W0_2(settingsViewModel, null), 3);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return unit;
            case 7:
                String str = (String) obj;
                lf.k.g(str, "it");
                // The string is passed to Z0_2 as given, empty strings included.
                settingsViewModel.analytics.logEvent("settings_help");
                Df.F_2.B(androidx.lifecycle.d0_2.i(settingsViewModel), null, null, new Z0_2(settingsViewModel, str, null), 3);
                return unit;
            case 8:
                // A null argument throws NullPointerException when unboxed, and this branch logs
                // no analytics event.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Gf.A0_2 mutableStateFlowState5 = settingsViewModel.uiState;
                Object value5;
                SettingsState settingsState;
                // The second copy argument takes the new flag. The dialog slot (the sixth
                // argument) becomes RemindersDialog when the flag is true and otherwise keeps
                // settingsState.dialog, so false leaves whatever dialog was set.
                do {
                    value5 = mutableStateFlowState5.getValue();
                    settingsState = (SettingsState) value5;
                } while (!mutableStateFlowState5.k(value5, SettingsState.copy(settingsState, false, booleanValue, null, null, null, booleanValue ? RemindersDialog.INSTANCE : settingsState.dialog, null, false, false, false, null, 1885)));
                // The state update comes first, then d1_2 receives the same flag.
                Df.F_2.B(androidx.lifecycle.d0_2.i(settingsViewModel), null, null, new d1_2(settingsViewModel, null, booleanValue), 3);
                return unit;
            case 9:
                // Same shape as branch 8, but this branch never sets RemindersDialog and hands the
                // flag to c1_2 instead.
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                Gf.A0_2 mutableStateFlowState6 = settingsViewModel.uiState;
                Object value6;
                do {
                    value6 = mutableStateFlowState6.getValue();
                } while (!mutableStateFlowState6.k(value6, SettingsState.copy((SettingsState) value6, false, booleanValue2, null, null, null, null, null, false, false, false, null, 1789)));
                Df.F_2.B(androidx.lifecycle.d0_2.i(settingsViewModel), null, null, new c1_2(settingsViewModel, null, booleanValue2), 3);
                return unit;
            case 10:
                LayoutChoice layoutChoice = (LayoutChoice) obj;
                lf.k.g(layoutChoice, "it");
                String str2;
                // Maps the chosen layout to its event name. A layout other than List or Grid
                // throws before anything is logged or handed off.
                switch (layoutChoice.layout) {
                    case List:
                        str2 = "settings_exercise_layout_list";
                        break;
                    case Grid:
                        str2 = "settings_exercise_layout_grid";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                settingsViewModel.analytics.logEvent(str2);
                Df.F_2.B(androidx.lifecycle.d0_2.i(settingsViewModel), null, null, new X0_2(settingsViewModel, layoutChoice, null), 3);
                // After X0_2 is handed off, uiState gets a new ExerciseLayoutState(true) in the
                // seventh copy argument.
                Gf.A0_2 mutableStateFlowState7 = settingsViewModel.uiState;
                Object value7;
                do {
                    value7 = mutableStateFlowState7.getValue();
                } while (!mutableStateFlowState7.k(value7, SettingsState.copy((SettingsState) value7, false, false, null, null, null, null, new ExerciseLayoutState(true), false, false, false, null, 1983)));
                return unit;
            default:
                // Reached for caseIndex 11 and for any value outside 0 to 10. It takes
                // ColorThemeItem, not ColorThemeItem2, and like branch 10 it logs, builds T0_2,
                // then puts new ColorThemeState(true) in the seventh copy argument. Modes other
                // than Light, Dark and System throw.
                ColorThemeItem colorThemeItem = (ColorThemeItem) obj;
                lf.k.g(colorThemeItem, "it");
                String str3;
                switch (colorThemeItem.themeMode) {
                    case Light:
                        str3 = "settings_light_theme";
                        break;
                    case Dark:
                        str3 = "settings_dark_theme";
                        break;
                    case System:
                        str3 = "settings_system_theme";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                settingsViewModel.analytics.logEvent(str3);
                Df.F_2.B(androidx.lifecycle.d0_2.i(settingsViewModel), null, null, new T0_2(settingsViewModel, colorThemeItem, null), 3);
                Gf.A0_2 mutableStateFlowState8 = settingsViewModel.uiState;
                Object value8;
                do {
                    value8 = mutableStateFlowState8.getValue();
                } while (!mutableStateFlowState8.k(value8, SettingsState.copy((SettingsState) value8, false, false, null, null, null, null, new ColorThemeState(true), false, false, false, null, 1983)));
                return unit;
        }
    }
}
