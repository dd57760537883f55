package app.survey;

import com.valtarel.ui.survey.question.SurveyQuestionFragment;

/**
 * Cast target for the component returned by generatedComponent() in HiltSurveyQuestionFragment.
 */
public interface SurveyQuestionInjector {

    void inject(SurveyQuestionFragment fragment);
}
