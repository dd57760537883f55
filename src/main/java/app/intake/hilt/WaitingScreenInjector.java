package app.intake.hilt;

import com.valtarel.ui.autointake.fragments.waiting_screen.WaitingScreenFragment;

/**
 * Cast target for the component returned by generatedComponent() in HiltIntakeFragment.
 */
public interface WaitingScreenInjector {
    void inject(WaitingScreenFragment fragment);
}
