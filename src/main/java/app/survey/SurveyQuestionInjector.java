/*
 * Declares the Hilt entry point, installed in the fragment component, that
 * HiltSurveyQuestionFragment casts its component to before injecting a SurveyQuestionFragment.
 */
package app.survey;

import com.valtarel.ui.survey.question.SurveyQuestionFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface SurveyQuestionInjector {

    void inject(SurveyQuestionFragment fragment);
}
