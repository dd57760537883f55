/*
 * Draws the date picker body for one DatePickerState, tagged "datePicker", and turns the mode
 * toggle on or off from the display mode it was built with. ScreenContent's kind 0 creates it as
 * the date picker dialog's content and passes the same state and display mode it computed.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import material.DatePickerKt;
import material.DatePickerState;
import material.DatePickerYear;

import modifier.Modifier;
import modifier.ModifierCompanion;

import runtime.Composer;

public final class DatePickerContent implements Function3 {

    public final DatePickerState datePickerState;
    public final int displayMode;

    public DatePickerContent(DatePickerState datePickerState, int displayMode) {
        this.datePickerState = datePickerState;
        this.displayMode = displayMode;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Number) flagsArg).intValue();
        // Skips only when flags & 17 equals 16 and the composer reports skipping; flags 0 or 17
        // never give 16, so they always redraw.
        if ((flags & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = androidx.compose.ui.platform.a_2.a(ModifierCompanion.INSTANCE, "datePicker");
            // The mode toggle is shown only for display mode 0.
            boolean showModeToggle = DatePickerYear.areEqual(this.displayMode, 0);
            DatePickerKt.datePicker(this.datePickerState, modifier, null, null, null, showModeToggle, null, composer, 48);
        }
        return Unit.INSTANCE;
    }
}
