/*
 * Inflates the survey-question layout and exposes its toolbar, answers list, and back and next
 * buttons. inflate builds the hierarchy through LayoutInflater and passes the result to the
 * private constructor, which resolves each child by id once. Since the constructor is private,
 * inflate is the only way to obtain an instance.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_fragment_survey_question. */
public final class RfFragmentSurveyQuestionBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final RecyclerView answers;

    @NonNull
    public final MaterialButton bottomControlBack;

    @NonNull
    public final MaterialButton bottomControlNext;

    /**
     * Lookups run against whatever inflate returned, so an id absent from that subtree leaves the
     * matching field null.
     */
    private RfFragmentSurveyQuestionBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.answers = rootView.findViewById(R.id.answers);
        this.bottomControlBack = rootView.findViewById(R.id.bottom_control_back);
        this.bottomControlNext = rootView.findViewById(R.id.bottom_control_next);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * parent supplies layout parameters for the inflated root even when attachToParent is false.
     * With attachToParent true and a non-null parent, the returned view, and therefore rootView,
     * is parent itself.
     */
    @NonNull
    public static RfFragmentSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return new RfFragmentSurveyQuestionBinding(inflater.inflate(R.layout.rf_fragment_survey_question, parent, attachToParent));
    }
}
