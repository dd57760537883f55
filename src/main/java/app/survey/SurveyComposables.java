/*
 * Holds the composable wrappers used by the survey list items and the pager buttons. Each is a
 * ComposableLambda around one SurveyPagerContent or SurveyHeaderContent instance, with a fixed
 * key. The fields are filled in textual order during class initialization: first the two button
 * wrappers from their initializers, then the rest in the static block.
 */
package app.survey;

import composition.ComposableLambda;

public abstract class SurveyComposables {
    public static final ComposableLambda itemSpacerMedium;
    public static final ComposableLambda itemSpacerSmall;
    public static final ComposableLambda itemSpacerTiny;
    public static final ComposableLambda nextButtonContent = new ComposableLambda(1457774500, SurveyPagerContent.nextButton, false);
    public static final ComposableLambda outcomeLabelContent;
    public static final ComposableLambda previousButtonContent = new ComposableLambda(1373189024, SurveyPagerContent.previousButton, false);

    static {
        SurveyPagerContent surveyPagerContent = SurveyPagerContent.spacerSmall;
        itemSpacerSmall = new ComposableLambda(-352011840, surveyPagerContent, false);
        itemSpacerMedium = new ComposableLambda(1056677112, SurveyPagerContent.spacerMedium, false);
        itemSpacerTiny = new ComposableLambda(1623210746, SurveyPagerContent.spacerTiny, false);
        outcomeLabelContent = new ComposableLambda(-2127493378, SurveyHeaderContent.outcomeLabel, false);
        // The survey picker lambda is created but not stored.
        new ComposableLambda(511192654, SurveyHeaderContent.surveyPicker, false);
    }
}
