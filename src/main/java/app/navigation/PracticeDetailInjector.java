/*
 * Hilt entry point in the fragment component through which BaseIntakeInjectFragment has an
 * IntakePracticeDetailFragment's members injected.
 */
package app.navigation;

import com.valtarel.ui.autointake.fragments.practice.IntakePracticeDetailFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface PracticeDetailInjector {
    void injectPracticeDetail(IntakePracticeDetailFragment practiceDetailFragment);
}
