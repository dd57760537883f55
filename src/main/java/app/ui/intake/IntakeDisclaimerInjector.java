package app.ui.intake;

import com.valtarel.ui.autointake.fragments.disclaimer.IntakeDisclaimerFragment;

/**
 * generatedComponent() is cast to this type before inject is called.
 */
public interface IntakeDisclaimerInjector {
    void inject(IntakeDisclaimerFragment fragment);
}
