/*
 * Hilt entry point installed in the fragment component; its single method injects a
 * StartSurveyFragment's dependencies.
 */
package survey;

import com.valtarel.ui.survey.start.StartSurveyFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface StartSurveyInjector {

    void inject(final StartSurveyFragment fragment);
}
