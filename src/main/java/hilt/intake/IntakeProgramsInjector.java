package hilt.intake;

import com.valtarel.ui.autointake.fragments.programs.IntakeProgramsFragment;

/**
 * Implemented by the component from generatedComponent(), which is cast to this type before
 * injecting.
 */
public interface IntakeProgramsInjector {
    void injectIntakePrograms(IntakeProgramsFragment fragment);
}
