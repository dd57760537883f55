package survey;

import com.valtarel.ui.survey.start.StartSurveyFragment;

/**
 * injectOnce casts generatedComponent() to this type, so the component must implement it.
 */
public interface StartSurveyInjector {

    void inject(final StartSurveyFragment fragment);
}
