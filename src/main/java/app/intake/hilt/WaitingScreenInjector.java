/*
 * Declares the Hilt entry point, installed in the fragment component, that HiltIntakeFragment
 * casts its component to in order to inject a WaitingScreenFragment.
 */
package app.intake.hilt;

import com.valtarel.ui.autointake.fragments.waiting_screen.WaitingScreenFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface WaitingScreenInjector {
    void inject(WaitingScreenFragment fragment);
}
