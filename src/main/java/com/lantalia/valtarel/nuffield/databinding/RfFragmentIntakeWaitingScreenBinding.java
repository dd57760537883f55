/*
 * Wraps an already inflated waiting screen layout and exposes its logo and secondary text. bind is
 * the only factory, and the constructor does both lookups.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_fragment_intake_waiting_screen. */
public final class RfFragmentIntakeWaitingScreenBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView secondary;

    private RfFragmentIntakeWaitingScreenBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Lookups run under rootView, so bind needs the layout root or an ancestor that holds logo
        // and secondary.
        this.logo = rootView.findViewById(R.id.logo);
        this.secondary = rootView.findViewById(R.id.secondary);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfFragmentIntakeWaitingScreenBinding bind(@NonNull View rootView) {
        return new RfFragmentIntakeWaitingScreenBinding(rootView);
    }
}
