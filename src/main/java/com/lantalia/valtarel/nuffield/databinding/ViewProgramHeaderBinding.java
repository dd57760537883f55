/*
 * Holds a program header's title, its linear completion bar and the completed caption, each
 * resolved once by id under the header's root. The bar and the caption are separate views, so the
 * caller sets the bar's progress and the caption's text separately. Nothing in this binding keeps
 * the two in step.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.TextView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.view_program_header. */
public final class ViewProgramHeaderBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearProgressIndicator completionBar;

    @NonNull
    public final TextView completedCaption;

    private ViewProgramHeaderBinding(@NonNull View rootView, @NonNull TextView title, @NonNull LinearProgressIndicator completionBar, @NonNull TextView completedCaption) {
        this.rootView = rootView;
        this.title = title;
        this.completionBar = completionBar;
        this.completedCaption = completedCaption;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewProgramHeaderBinding bind(@NonNull View root) {
        return new ViewProgramHeaderBinding(root,
                root.findViewById(R.id.title),
                root.findViewById(R.id.completion_bar),
                root.findViewById(R.id.completed_caption));
    }
}
