package app.navigation;

import com.valtarel.ui.autointake.fragments.practice.IntakePracticeDetailFragment;

/**
 * BaseIntakeInjectFragment casts its component to this type before injecting.
 */
public interface PracticeDetailInjector {
    void injectPracticeDetail(IntakePracticeDetailFragment practiceDetailFragment);
}
