package app.ui.program;

import com.valtarel.ui.program_activity.ProgramFragment;

/**
 * generatedComponent() is cast to this type before inject is called.
 */
public interface ProgramInjector {
    void inject(ProgramFragment fragment);
}
