/*
 * Holds the logo image view of the practice logo layout, resolved once by id beneath the root
 * passed to bind.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_program_practice_logo. */
public final class RfViewProgramPracticeLogoBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView logo;

    private RfViewProgramPracticeLogoBinding(@NonNull View rootView, @NonNull ImageView logo) {
        this.rootView = rootView;
        this.logo = logo;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewProgramPracticeLogoBinding bind(@NonNull View root) {
        return new RfViewProgramPracticeLogoBinding(root,
                root.findViewById(R.id.logo));
    }
}
