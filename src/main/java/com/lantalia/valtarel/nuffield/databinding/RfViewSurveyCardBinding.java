/*
 * Holds the title text view of a survey card, found once by id under the card's root. The title
 * field and getRoot give the caller the label and the whole card.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_survey_card. */
public final class RfViewSurveyCardBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView title;

    private RfViewSurveyCardBinding(@NonNull View rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewSurveyCardBinding bind(@NonNull View root) {
        return new RfViewSurveyCardBinding(root, root.findViewById(R.id.title));
    }
}
