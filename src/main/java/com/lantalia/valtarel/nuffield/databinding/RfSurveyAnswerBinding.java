/*
 * Wraps one survey answer row, exposing its radio button beside the row's root. bind finds the
 * button under the root and stores both.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_survey_answer. */
public final class RfSurveyAnswerBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RadioButton radio;

    private RfSurveyAnswerBinding(@NonNull View rootView, @NonNull RadioButton radio) {
        this.rootView = rootView;
        this.radio = radio;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * If the layout's root itself carries the radio id, findViewById returns the root, so radio
     * and getRoot are then the same object.
     */
    @NonNull
    public static RfSurveyAnswerBinding bind(@NonNull View root) {
        return new RfSurveyAnswerBinding(root,
                root.findViewById(R.id.radio));
    }
}
