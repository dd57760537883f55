/*
 * Groups a survey header's image and question views with their ConstraintLayout root. There is no
 * bind here: callers look the views up themselves and pass them to the public constructor. getRoot
 * returns the root typed as ConstraintLayout, so layout calls on it need no cast.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of R.layout.rf_view_survey_header. */
public final class RfViewSurveyHeaderBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView question;

    public RfViewSurveyHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView question) {
        this.rootView = rootView;
        this.image = image;
        this.question = question;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
