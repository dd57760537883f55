/*
 * Dispatches a settings screen click by actionId to the view model: each case records an analytics
 * event, and most then change state. Each state edit reads uiState, builds a changed copy with
 * SettingsState.copy and repeats until uiState.k accepts that pair, so a value changed meanwhile
 * is recomputed from the newer one. Case 0 instead hands two tasks to Df.F_2.B, and case 5 calls
 * the repository. Every case returns Unit.
 */
package app.settings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsClickAction implements Function0 {
        public final SettingsViewModel viewModel;
        public final int actionId;

        public SettingsClickAction(SettingsViewModel settingsViewModel, int actionId) {
            this.actionId = actionId;
            this.viewModel = settingsViewModel;
        }

        @Override
        public final Object invoke() {
            switch (this.actionId) {
                // Confirms turning video downloads off. The screen reset is handed to Df.F_2.B
                // with the scope obtained from the view model by androidx.lifecycle.d0_2.i. The
                // reload goes with applicationScope instead, so the two tasks belong to different
                // scopes.
                case 0:
                    SettingsViewModel viewModel = this.viewModel;
                    viewModel.analytics.trackEvent("settings_download_exercise_video_off_confirm");
                    Df.F_2.B(androidx.lifecycle.d0_2.i(viewModel), null, null, new ResetScreenState(viewModel, null), 3);
                    Df.F_2.B(viewModel.applicationScope, null, null, new ReloadData(viewModel, null), 3);
                    return Unit.INSTANCE;
                // Cancels the open bottom sheet; with no sheet it logs nothing and changes
                // nothing. Only ExerciseLayoutSheet and AppThemeSheet are handled, and any other
                // sheet type throws NoWhenBranchMatchedException before the event is tracked.
                case 1:
                    SettingsViewModel viewModel2 = this.viewModel;
                    Gf.A0_2 uiState2 = viewModel2.uiState;
                    SettingsSheet sheet = ((SettingsState) uiState2.getValue()).bottomSheet;
                    if (sheet != null) {
                        String sheetEvent;
                        if (sheet instanceof ExerciseLayoutSheet) {
                            sheetEvent = "settings_exercise_layout_cancel";
                        } else {
                            if (!(sheet instanceof AppThemeSheet)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            sheetEvent = "settings_app_theme_cancel";
                        }
                        viewModel2.analytics.trackEvent(sheetEvent);
                        Object value;
                        // Each pass re-reads the current value and rebuilds the copy from it, so
                        // the loop ends only when k returns true for a value read in that same
                        // pass.
                        do {
                            value = uiState2.getValue();
                        } while (!uiState2.k(value, SettingsState.copy((SettingsState) value, false, false, null, null, null, null, null, false, false, false, null, 1983)));
                    }
                    return Unit.INSTANCE;
                // Cancels the open dialog the same way, matching it by equals against the three
                // singleton dialogs. An unrecognised dialog throws before any event is logged or
                // state is changed, and a null dialog does nothing.
                case 2:
                    SettingsViewModel viewModel3 = this.viewModel;
                    Gf.A0_2 uiState3 = viewModel3.uiState;
                    SettingsDialog dialog = ((SettingsState) uiState3.getValue()).dialog;
                    if (dialog != null) {
                        String dialogEvent;
                        if (dialog.equals(RemindersDialog.INSTANCE)) {
                            dialogEvent = "settings_reminders_cancel";
                        } else if (dialog.equals(WeightUnitDialog.INSTANCE)) {
                            dialogEvent = "settings_weight_unit_cancel";
                        } else {
                            if (!dialog.equals(DownloadVideosOffDialog.INSTANCE)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            dialogEvent = "settings_download_exercise_video_off_cancel";
                        }
                        viewModel3.analytics.trackEvent(dialogEvent);
                        Object value2;
                        do {
                            value2 = uiState3.getValue();
                        } while (!uiState3.k(value2, SettingsState.copy((SettingsState) value2, false, false, null, null, null, null, null, false, false, false, null, 2015)));
                    }
                    return Unit.INSTANCE;
                // The reminders click is always logged first. With notifications enabled it puts
                // RemindersDialog into the copy; otherwise it passes true as the copy's eighth
                // argument and no dialog.
                case 3:
                    SettingsViewModel viewModel4 = this.viewModel;
                    viewModel4.analytics.trackEvent("settings_reminders");
                    Gf.A0_2 uiState4 = viewModel4.uiState;
                    if (((SettingsState) uiState4.getValue()).notificationsEnabled) {
                        Object value3;
                        do {
                            value3 = uiState4.getValue();
                        } while (!uiState4.k(value3, SettingsState.copy((SettingsState) value3, false, false, null, null, null, RemindersDialog.INSTANCE, null, false, false, false, null, 2015)));
                    } else {
                        Object value4;
                        do {
                            value4 = uiState4.getValue();
                        } while (!uiState4.k(value4, SettingsState.copy((SettingsState) value4, false, false, null, null, null, null, null, true, false, false, null, 1919)));
                    }
                    return Unit.INSTANCE;
                // Only logs the event; no state changes.
                case 4:
                    this.viewModel.analytics.trackEvent("settings_reminders_option");
                    return Unit.INSTANCE;
                // Sign-out reads the separate state flow, not uiState. While signingOut is already
                // true the click is ignored, so repeated taps neither log again nor call signOut
                // again.
                case 5:
                    SettingsViewModel viewModel5 = this.viewModel;
                    if (!((SettingsState2) viewModel5.state.getValue()).signingOut) {
                        viewModel5.analytics.trackEvent("settings_sign_out");
                        viewModel5.exerciseRepository.signOut();
                    }
                    return Unit.INSTANCE;
                // Opens the exercise layout sheet with ExerciseLayoutSheet(false), passing the
                // same final argument 1983 as the sheet cancel in case 1.
                case 6:
                    SettingsViewModel viewModel6 = this.viewModel;
                    viewModel6.analytics.trackEvent("settings_exercise_layout");
                    Gf.A0_2 uiState6 = viewModel6.uiState;
                    Object value5;
                    do {
                        value5 = uiState6.getValue();
                    } while (!uiState6.k(value5, SettingsState.copy((SettingsState) value5, false, false, null, null, null, null, new ExerciseLayoutSheet(false), false, false, false, null, 1983)));
                    return Unit.INSTANCE;
                // Any actionId outside 0 to 6, including negative ones, opens the app theme sheet.
                default:
                    SettingsViewModel viewModel7 = this.viewModel;
                    viewModel7.analytics.trackEvent("settings_app_theme");
                    Gf.A0_2 uiState7 = viewModel7.uiState;
                    Object value6;
                    do {
                        value6 = uiState7.getValue();
                    } while (!uiState7.k(value6, SettingsState.copy((SettingsState) value6, false, false, null, null, null, null, new AppThemeSheet(false), false, false, false, null, 1983)));
                    return Unit.INSTANCE;
            }
        }
    }
