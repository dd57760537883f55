/*
 * Recomposition callback that replays one of three interval-switcher composables with the
 * arguments captured at construction. invoke takes the composer as its first argument. The id
 * chooses whether ComposeHelpers.intervalSwitcher (0), SwitchButtons.switcher (1) or
 * SwitchButtons.switcherVariant (any other value) receives the two enablement flags and the two
 * actions. Every branch returns Unit.INSTANCE.
 */
package app.survey;

import lang.Unit;

import runtime.ChangedFlags;
import runtime.Composer;

import compose.ComposeHelpers;

import widgets.SwitchButtons;

import functions.Action;
import functions.BiCallback;

public final class IntervalSwitchLambda implements BiCallback {
    public final int id;
    public final boolean canSwitchToPrevious;
    public final boolean canSwitchToNext;
    public final Action onPreviousInterval;
    public final Action onNextInterval;
    /**
     * Flags recorded by the caller. invoke sets bit 0 before handing them to ChangedFlags.update,
     * so a stored 6 is passed on as 7 and a stored 7 stays 7.
     */
    public final int changedFlags;

    public IntervalSwitchLambda(boolean canSwitchToPrevious, boolean canSwitchToNext, Action onPreviousInterval, Action onNextInterval, int changedFlags, int id) {
        this.id = id;
        this.canSwitchToPrevious = canSwitchToPrevious;
        this.canSwitchToNext = canSwitchToNext;
        this.onPreviousInterval = onPreviousInterval;
        this.onNextInterval = onNextInterval;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The id is fixed at construction, so one instance replays the same switcher on each call.
        // An id that is not 0 or 1 falls to the variant switcher.
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeHelpers.intervalSwitcher(this.canSwitchToPrevious, this.canSwitchToNext, this.onPreviousInterval, this.onNextInterval, composer, ChangedFlags.update(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = this.changedFlags | 1;
                SwitchButtons.switcher(this.canSwitchToPrevious, this.canSwitchToNext, this.onPreviousInterval, this.onNextInterval, composer, ChangedFlags.update(flags));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SwitchButtons.switcherVariant(this.canSwitchToPrevious, this.canSwitchToNext, this.onPreviousInterval, this.onNextInterval, composer, ChangedFlags.update(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
