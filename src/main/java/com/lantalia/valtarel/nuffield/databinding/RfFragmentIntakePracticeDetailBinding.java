/*
 * Inflates the practice detail layout and resolves its toolbar, logo, description, consultation
 * section with two columns, contact section and action buttons into fields. The private
 * constructor performs every lookup once under the inflated view, so callers fill and wire the
 * screen through these references without searching again.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_fragment_intake_practice_detail. */
public final class RfFragmentIntakePracticeDetailBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final ImageView practiceLogo;
    @NonNull
    public final TextView description;
    /**
     * Typed as plain View, so only generic View operations such as visibility apply to it without
     * a cast.
     */
    @NonNull
    public final View consultationLayout;
    /**
     * column1 and column2 are LinearLayouts, so children can be added or removed at runtime
     * through ViewGroup methods.
     */
    @NonNull
    public final LinearLayout column1;
    @NonNull
    public final LinearLayout column2;
    /**
     * This is distinct from the call field below: each resolves its own id, call_button versus
     * call.
     */
    @NonNull
    public final MaterialButton callButton;
    @NonNull
    public final View baseContactLayout;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView address;
    @NonNull
    public final TextView zipcode;
    @NonNull
    public final MaterialButton call;
    @NonNull
    public final MaterialButton website;
    @NonNull
    public final MaterialButton bookAppointment;

    private RfFragmentIntakePracticeDetailBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.practiceLogo = rootView.findViewById(R.id.practice_logo);
        this.description = rootView.findViewById(R.id.description);
        this.consultationLayout = rootView.findViewById(R.id.consultation_layout);
        this.column1 = rootView.findViewById(R.id.column1);
        this.column2 = rootView.findViewById(R.id.column2);
        this.callButton = rootView.findViewById(R.id.call_button);
        this.baseContactLayout = rootView.findViewById(R.id.base_contact_layout);
        this.name = rootView.findViewById(R.id.name);
        this.address = rootView.findViewById(R.id.address);
        this.zipcode = rootView.findViewById(R.id.zipcode);
        this.call = rootView.findViewById(R.id.call);
        this.website = rootView.findViewById(R.id.website);
        this.bookAppointment = rootView.findViewById(R.id.book_appointment);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfFragmentIntakePracticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the inflater returns parent, so rootView and every lookup
        // then refer to parent.
        return new RfFragmentIntakePracticeDetailBinding(inflater.inflate(R.layout.rf_fragment_intake_practice_detail, parent, attachToParent));
    }
}
