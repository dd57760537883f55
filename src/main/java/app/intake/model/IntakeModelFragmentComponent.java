package app.intake.model;

import com.valtarel.ui.autointake.fragments.model.IntakeModelFragment;

/**
 * The object returned by generatedComponent() is cast to this type.
 */
public interface IntakeModelFragmentComponent {


    void injectIntakeModelFragment(IntakeModelFragment fragment);
}
