/*
 * Hilt entry point on the fragment component through which HiltProgramFragment.inject injects a
 * ProgramFragment.
 */
package app.ui.program;

import com.valtarel.ui.program_activity.ProgramFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface ProgramInjector {
    void inject(ProgramFragment fragment);
}
