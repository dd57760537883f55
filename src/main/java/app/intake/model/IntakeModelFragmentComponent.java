/*
 * Hilt entry point in the fragment component whose single method injects an IntakeModelFragment;
 * IntakeFragmentBase.inject calls it once per fragment.
 */
package app.intake.model;

import com.valtarel.ui.autointake.fragments.model.IntakeModelFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface IntakeModelFragmentComponent {


    void injectIntakeModelFragment(IntakeModelFragment fragment);
}
