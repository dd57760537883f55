/*
 * Hilt entry point on the fragment component; HiltIntakeFragment.inject calls its inject method
 * for an IntakeDisclaimerFragment.
 */
package app.ui.intake;

import com.valtarel.ui.autointake.fragments.disclaimer.IntakeDisclaimerFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface IntakeDisclaimerInjector {
    void inject(IntakeDisclaimerFragment fragment);
}
