/*
 * Wraps an already inflated thank-you layout and exposes its message text and next button. bind is
 * the only factory and passes the given view straight to the constructor, which performs both
 * lookups.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.fragment_intake_registration_thank_you. */
public final class FragmentIntakeRegistrationThankYouBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView textMessage;
    @NonNull
    public final MaterialButton bottomControlNext;

    private FragmentIntakeRegistrationThankYouBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Lookups start from rootView, so bind must receive the layout's own root or an ancestor
        // containing these ids.
        this.textMessage = rootView.findViewById(R.id.text_message);
        this.bottomControlNext = rootView.findViewById(R.id.bottom_control_next);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIntakeRegistrationThankYouBinding bind(@NonNull View rootView) {
        return new FragmentIntakeRegistrationThankYouBinding(rootView);
    }
}
