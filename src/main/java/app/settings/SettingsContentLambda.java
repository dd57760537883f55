/*
 * Function2 that is invoked with a Composer and an Integer and re-runs one of two composables,
 * chosen by variant. Variant 0 renders FlowUtils.SettingsContent and any other value renders
 * ReminderScreens.ReminderContent. Both receive the same stored yf.a_2 argument, Function1 and
 * changed flags.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import app.components.FlowUtils;
import app.reminders.ReminderScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsContentLambda implements Function2 {
    // Selects which composable is restarted
    public final int variant;
    public final yf.a_2 arg;
    public final Function1 content;
    public final int changedFlags;

    public SettingsContentLambda(yf.a_2 suggestionList, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.arg = suggestionList;
        this.content = function1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (variant) {
            case 0:
                // The stored changed flags get their lowest bit set before being passed to
                // Y.d_2.Z.
                FlowUtils.SettingsContent(this.arg, this.content, composer, Y.d_2.Z(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // Any variant other than 0 falls through to this branch, not just 1.
                ReminderScreens.ReminderContent(this.arg, this.content, composer, Y.d_2.Z(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
