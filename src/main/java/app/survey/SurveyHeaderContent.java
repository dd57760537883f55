/*
 * Composable content for the survey header, selected by id. Id 0 shows the outcome measure label
 * text. Any other id lays out a survey screen filled with fixed sample data: it builds a
 * SurveyState with two surveys, remembers its callbacks in the composer, and hands everything to
 * ComposeHelpers.surveyContent. Either branch can skip its work when the flags and the composer
 * allow it.
 */
package app.survey;

import lists.IntSizeImpl;

import data.ProgramRepository;

import components.ProgramComponent;

import factories.ComponentFactory;

import material.TextFunctions;
import material.ScrollStateFactory;

import lang.Unit;

import runtime.ComposerConstants;
import runtime.Composer;

import com.lantalia.valtarel.nuffield.R;

import bodymap.ListFactory;

import scoped.ScopedLambda;

import chart.ChartConfig;
import chart.ChartState;

import collections.PersistentList;

import compose.ComposeHelpers;

import functions.Action;
import functions.BiCallback;
import functions.Callback;

import support.CodeHelpers;

public final class SurveyHeaderContent implements BiCallback {
    public static final SurveyHeaderContent outcomeLabel = new SurveyHeaderContent(0);
    public static final SurveyHeaderContent surveyPicker = new SurveyHeaderContent(1);
    public final int id;

    public SurveyHeaderContent(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) obj;
                // The group is skipped only when the low two bits of the flags equal 2 and the
                // composer reports skipping. Flags 2 or 6 can skip, while 0, 1 or 3 always render.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                TextFunctions.text(ComposeHelpers.stringResource(R.string.outcome_measure_label, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    IntSizeImpl intSize = new IntSizeImpl(0, 0);
                    ProgramRepository programRepository = ScrollStateFactory.create(null, composer, 15);
                    // Sample data: two surveys with ids 1 and 2, and a selected item built as a
                    // separate object but equal to the first by SurveyItem.equals. The state
                    // allows switching to the previous interval but not to the next one.
                    PersistentList persistentList = ListFactory.listOf(new SurveyItem[]{new SurveyItem(1L, "Bournemouth Back Questionnaire"), new SurveyItem(2L, "DRAM (Distress and Risk Assessment Method")});
                    SurveyItem surveyItem = new SurveyItem(1L, "Bournemouth Back Questionnaire");
                    ChartConfig chartConfig = ComponentFactory.chartConfig;
                    ChartState chartState = new ChartState(chartConfig, null);
                    SurveyState surveyState = new SurveyState(persistentList, surveyItem, true, false, chartState);
                    ProgramComponent programComponent = ComponentFactory.component;
                    composer.Q(-662864920);
                    // Each remembered callback is created only while its slot still holds
                    // ComposerConstants.empty, and is then stored. Later compositions read back
                    // the same instance, so the callbacks passed down keep their identity between
                    // recompositions.
                    Object surveySelected = composer.rememberedValue();
                    if (surveySelected == ComposerConstants.empty) {
                        surveySelected = new SurveyCallbackLambda(0);
                        composer.updateRememberedValue(surveySelected);
                    }
                    Callback onSurveySelected = (Callback) surveySelected;
                    // The remembered slots are read in the same sequence on every composition,
                    // each under its own key passed to CodeHelpers.nextRemembered.
                    Object previousInterval = CodeHelpers.nextRemembered(-662863256, composer, false);
                    if (previousInterval == ComposerConstants.empty) {
                        previousInterval = new ScopedLambda(13);
                        composer.updateRememberedValue(previousInterval);
                    }
                    Action onPreviousInterval = (Action) previousInterval;
                    Object nextInterval = CodeHelpers.nextRemembered(-662861720, composer, false);
                    if (nextInterval == ComposerConstants.empty) {
                        nextInterval = new ScopedLambda(13);
                        composer.updateRememberedValue(nextInterval);
                    }
                    Action onNextInterval = (Action) nextInterval;
                    Object valueChanged = CodeHelpers.nextRemembered(-662860568, composer, false);
                    if (valueChanged == ComposerConstants.empty) {
                        valueChanged = new SurveyCallbackLambda(1);
                        composer.updateRememberedValue(valueChanged);
                    }
                    Callback onValueChanged = (Callback) valueChanged;
                    composer.p(false);
                    // onSurveySelected is SurveyCallbackLambda(0), which only checks its
                    // SurveyItem. onValueChanged is id 1, which only unboxes a Float. Selecting a
                    // survey or changing a value in this sample therefore has no effect.
                    ComposeHelpers.surveyContent(intSize, surveyState, programComponent, onSurveySelected, onPreviousInterval, onNextInterval, onValueChanged, programRepository, null, composer, 1797504, 256);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
