/*
 * Keeps the card container and the title text view of a pending survey entry, each looked up once
 * by id under the item's root. card is typed as a ConstraintLayout, so the view with that id must
 * be one. Otherwise the cast at the bind call throws ClassCastException.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_pending_survey_card. */
public final class RfViewPendingSurveyCardBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout card;

    @NonNull
    public final TextView title;

    private RfViewPendingSurveyCardBinding(@NonNull View rootView, @NonNull ConstraintLayout card, @NonNull TextView title) {
        this.rootView = rootView;
        this.card = card;
        this.title = title;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewPendingSurveyCardBinding bind(@NonNull View root) {
        return new RfViewPendingSurveyCardBinding(root,
                root.findViewById(R.id.card),
                root.findViewById(R.id.title));
    }
}
