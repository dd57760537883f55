/*
 * Recomposition callback that re-invokes ComposeHelpers.surveyContent with the eleven values
 * captured at construction, taking only the composer from invoke.
 */
package app.survey;

import lists.IntSizeImpl;

import data.ProgramRepository;

import lang.Unit;

import runtime.ChangedFlags;
import runtime.Composer;

import ui.Modifier;

import compose.ComposeHelpers;

import functions.Action;
import functions.BiCallback;
import functions.Callback;

public final class SurveyPickerScreen implements BiCallback {
    public final Callback bodyContent;
    public final int changedFlags;
    public final Modifier colors;
    public final int defaultFlags;
    public final Callback footerContent;
    public final ProgramRepository modifier;
    public final Action onNextInterval;
    public final Action onPreviousInterval;
    public final Callback pickerContent;
    public final IntSizeImpl scrollState;
    public final SurveyState surveyState;

    /**
     * Parameters are stored under field names that differ from their types: the IntSizeImpl goes
     * to scrollState, the ProgramRepository to modifier and the Modifier to colors. invoke passes
     * them back in the constructor's order.
     */
    public SurveyPickerScreen(IntSizeImpl intSizeImpl, SurveyState surveyState, Callback pickerContent, Callback bodyContent, Action onPreviousInterval, Action onNextInterval, Callback footerContent, ProgramRepository programRepository, Modifier colors, int changedFlags, int defaultFlags) {
        this.scrollState = intSizeImpl;
        this.surveyState = surveyState;
        this.pickerContent = pickerContent;
        this.bodyContent = bodyContent;
        this.onPreviousInterval = onPreviousInterval;
        this.onNextInterval = onNextInterval;
        this.footerContent = footerContent;
        this.modifier = programRepository;
        this.colors = colors;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // changedFlags gets bit 0 set before ChangedFlags.update, so 4 becomes 5. defaultFlags is
        // passed unchanged.
        ComposeHelpers.surveyContent(this.scrollState, this.surveyState, this.pickerContent, this.bodyContent, this.onPreviousInterval, this.onNextInterval, this.footerContent, this.modifier, this.colors, (Composer) obj, ChangedFlags.update(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
