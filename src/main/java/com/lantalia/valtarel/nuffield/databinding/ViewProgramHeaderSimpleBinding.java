/*
 * No lookup runs here: bind casts the given view itself, and getRoot and label return the same
 * object.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** View binding of R.layout.view_program_header_simple (its root is the label). */
public final class ViewProgramHeaderSimpleBinding {
    @NonNull
    public final TextView label;

    private ViewProgramHeaderSimpleBinding(@NonNull TextView label) {
        this.label = label;
    }

    @NonNull
    public TextView getRoot() {
        return label;
    }

    @NonNull
    public static ViewProgramHeaderSimpleBinding bind(@NonNull View root) {
        return new ViewProgramHeaderSimpleBinding((TextView) root);
    }
}
