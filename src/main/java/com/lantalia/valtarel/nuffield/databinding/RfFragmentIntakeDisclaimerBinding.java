/*
 * Inflates the intake disclaimer layout and resolves its logo, four DisclaimerItem rows and
 * continue button into fields. inflate passes the inflated view to the private constructor, which
 * looks up each id once so callers can read and wire the rows directly.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.lantalia.valtarel.nuffield.R;
import com.valtarel.ui.other.DisclaimerItem;

/** View binding of R.layout.rf_fragment_intake_disclaimer. */
public final class RfFragmentIntakeDisclaimerBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final DisclaimerItem age;

    @NonNull
    public final DisclaimerItem emergency;

    @NonNull
    public final DisclaimerItem terms;

    @NonNull
    public final DisclaimerItem consent;

    @NonNull
    public final MaterialButton continueButton;

    /**
     * The four rows are assigned to DisclaimerItem fields, so each id must name a DisclaimerItem
     * or a subclass. A missing id leaves its field null.
     */
    private RfFragmentIntakeDisclaimerBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.logo = rootView.findViewById(R.id.logo);
        this.age = rootView.findViewById(R.id.age);
        this.emergency = rootView.findViewById(R.id.emergency);
        this.terms = rootView.findViewById(R.id.terms);
        this.consent = rootView.findViewById(R.id.consent);
        this.continueButton = rootView.findViewById(R.id.continue_button);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfFragmentIntakeDisclaimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the inflater returns parent, so rootView and the lookups
        // refer to parent.
        return new RfFragmentIntakeDisclaimerBinding(inflater.inflate(R.layout.rf_fragment_intake_disclaimer, parent, attachToParent));
    }
}
