/*
 * Hilt entry point in the fragment component whose single method injects an
 * IntakeProgramsFragment's dependencies.
 */
package hilt.intake;

import com.valtarel.ui.autointake.fragments.programs.IntakeProgramsFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface IntakeProgramsInjector {
    void injectIntakePrograms(IntakeProgramsFragment fragment);
}
