/*
 * Captures every argument of SettingsScreenKt.SettingsScreen, including three int flag words, so
 * that invoke can call it again with the composer it receives. The constructor and the call use
 * the same parameter order, which differs from the order the fields are declared in.
 */
package app.settings;

import T.F4_2;
import ui.SettingsScreenKt;

// Restarts the settings screen composable with the captured arguments.
public final class SettingsScreenContent implements kf.f_2 {
    public final F4_2 colors;
    /**
     * The three flag words are stored as received, and only invoke adjusts them before use.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final kf.a_2 onBackPressed;
    public final kf.d_2 onClickableSwitchChange;
    public final kf.d_2 onClickableSwitchClick;
    public final kf.d_2 onExactAlarmChange;
    public final kf.d_2 onHelpClick;
    public final kf.a_2 onHelpClickDefault;
    public final kf.d_2 onItemClick;
    public final kf.a_2 onItemClickDefault;
    public final kf.d_2 onLayoutChoice;
    public final kf.a_2 onLayoutChoiceDefault;
    public final kf.d_2 onNotificationChange;
    public final kf.a_2 onNotificationChangeDefault;
    public final kf.d_2 onPermissionSuggestion;
    public final kf.d_2 onRemindersConfirm;
    public final kf.a_2 onRemindersConfirmDefault;
    public final kf.d_2 onRemindersToggle;
    public final kf.d_2 onThemeChoice;
    public final kf.a_2 onThemeChoiceDefault;
    public final kf.d_2 onWeightUnitConfirm;
    public final kf.a_2 onWeightUnitConfirmDefault;
    public final SettingsState2 state;

    /**
     * Parameters are stored one to one. Swapping a same-typed pair such as onClickableSwitchChange
     * and onClickableSwitchClick would still compile and pass the wrong callback to
     * SettingsScreen.
     */
    public SettingsScreenContent(SettingsState2 state, F4_2 colors, kf.d_2 onClickableSwitchChange, kf.d_2 onClickableSwitchClick, kf.d_2 onExactAlarmChange, kf.d_2 onNotificationChange, kf.a_2 onItemClickDefault, kf.d_2 onItemClick, kf.a_2 onWeightUnitConfirmDefault, kf.d_2 onWeightUnitConfirm, kf.a_2 onRemindersConfirmDefault, kf.d_2 onRemindersConfirm, kf.d_2 onPermissionSuggestion, kf.a_2 onHelpClickDefault, kf.d_2 onHelpClick, kf.d_2 onRemindersToggle, kf.a_2 onNotificationChangeDefault, kf.d_2 onLayoutChoice, kf.a_2 onLayoutChoiceDefault, kf.d_2 onThemeChoice, kf.a_2 onThemeChoiceDefault, kf.a_2 onBackPressed, int changedFlags, int changedFlags2, int changedFlags3) {
        this.state = state;
        this.colors = colors;
        this.onClickableSwitchChange = onClickableSwitchChange;
        this.onClickableSwitchClick = onClickableSwitchClick;
        this.onExactAlarmChange = onExactAlarmChange;
        this.onNotificationChange = onNotificationChange;
        this.onItemClickDefault = onItemClickDefault;
        this.onItemClick = onItemClick;
        this.onWeightUnitConfirmDefault = onWeightUnitConfirmDefault;
        this.onWeightUnitConfirm = onWeightUnitConfirm;
        this.onRemindersConfirmDefault = onRemindersConfirmDefault;
        this.onRemindersConfirm = onRemindersConfirm;
        this.onPermissionSuggestion = onPermissionSuggestion;
        this.onHelpClickDefault = onHelpClickDefault;
        this.onHelpClick = onHelpClick;
        this.onRemindersToggle = onRemindersToggle;
        this.onNotificationChangeDefault = onNotificationChangeDefault;
        this.onLayoutChoice = onLayoutChoice;
        this.onLayoutChoiceDefault = onLayoutChoiceDefault;
        this.onThemeChoice = onThemeChoice;
        this.onThemeChoiceDefault = onThemeChoiceDefault;
        this.onBackPressed = onBackPressed;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Y.o_2, which is passed through as the composer. The second
        // must be an Integer, whose value is read but not used.
        Y.o_2 composer = (Y.o_2) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word is ORed with 1 before going through Y.d_2.Z, so 0 becomes 1 and
        // 6 becomes 7, while an odd value stays unchanged. The other two words go through Y.d_2.Z
        // as stored.
        int changed = Y.d_2.Z(this.changedFlags | 1);
        int changed1 = Y.d_2.Z(this.changedFlags2);
        int changed2 = Y.d_2.Z(this.changedFlags3);
        // Arguments are passed by position in constructor order, so adding or reordering a
        // SettingsScreen parameter needs the same change here and in the constructor.
        SettingsScreenKt.SettingsScreen(this.state, this.colors, this.onClickableSwitchChange, this.onClickableSwitchClick, this.onExactAlarmChange, this.onNotificationChange, this.onItemClickDefault, this.onItemClick, this.onWeightUnitConfirmDefault, this.onWeightUnitConfirm, this.onRemindersConfirmDefault, this.onRemindersConfirm, this.onPermissionSuggestion, this.onHelpClickDefault, this.onHelpClick, this.onRemindersToggle, this.onNotificationChangeDefault, this.onLayoutChoice, this.onLayoutChoiceDefault, this.onThemeChoice, this.onThemeChoiceDefault, this.onBackPressed, composer, changed, changed1, changed2);
        // Returns the Xe.x_2.a value whatever SettingsScreen did.
        return Xe.x_2.a;
    }
}
