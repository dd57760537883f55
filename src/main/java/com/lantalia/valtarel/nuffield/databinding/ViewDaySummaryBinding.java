/*
 * Holds two views of a day summary, exercises and survey, typed only as View. Callers can set
 * visibility or click handling on them but must cast to reach anything more specific. bind finds
 * each one once under root.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.view_day_summary. */
public final class ViewDaySummaryBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View exercises;

    @NonNull
    public final View survey;

    private ViewDaySummaryBinding(@NonNull View rootView, @NonNull View exercises, @NonNull View survey) {
        this.rootView = rootView;
        this.exercises = exercises;
        this.survey = survey;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDaySummaryBinding bind(@NonNull View root) {
        return new ViewDaySummaryBinding(root,
                root.findViewById(R.id.exercises),
                root.findViewById(R.id.survey));
    }
}
