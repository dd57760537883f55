/*
 * Holds the one explanation text view of the ended-program notice, found by id under its root in a
 * single lookup when bind is called.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_program_ended. */
public final class RfViewProgramEndedBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView explanation;

    private RfViewProgramEndedBinding(@NonNull View rootView, @NonNull TextView explanation) {
        this.rootView = rootView;
        this.explanation = explanation;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewProgramEndedBinding bind(@NonNull View root) {
        return new RfViewProgramEndedBinding(root, root.findViewById(R.id.explanation));
    }
}
