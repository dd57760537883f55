/*
 * Binds the intake model header: a custom Model view plus gender and side toggle buttons. bind
 * hands the root to the private constructor, which finds the three children by id once and keeps
 * them for direct access.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.lantalia.valtarel.nuffield.R;
import com.valtarel.ui.autointake.fragments.model.Model;

/** View binding of R.layout.rf_view_intake_model_header. */
public final class RfViewIntakeModelHeaderBinding {
    @NonNull
    private final View rootView;

    /**
     * The view under model_picker must be this Model class or a subclass; otherwise construction
     * throws ClassCastException.
     */
    @NonNull
    public final Model modelPicker;

    @NonNull
    public final MaterialButton genderToggle;

    @NonNull
    public final MaterialButton sideToggle;

    /**
     * The two toggles share the MaterialButton type, so the id each lookup uses is what keeps them
     * apart.
     */
    private RfViewIntakeModelHeaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.modelPicker = rootView.findViewById(R.id.model_picker);
        this.genderToggle = rootView.findViewById(R.id.gender_toggle);
        this.sideToggle = rootView.findViewById(R.id.side_toggle);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewIntakeModelHeaderBinding bind(@NonNull View rootView) {
        return new RfViewIntakeModelHeaderBinding(rootView);
    }
}
