/*
 * Pairs the root of an additional-information button layout with its MaterialButton. bind finds
 * the button by id and passes both to the private constructor, which stores them unchanged.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_additional_information_button. */
public final class RfViewAdditionalInformationButtonBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialButton button;

    private RfViewAdditionalInformationButtonBinding(@NonNull View rootView, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A view under the button id that is not a MaterialButton throws ClassCastException at this
     * call.
     */
    @NonNull
    public static RfViewAdditionalInformationButtonBinding bind(@NonNull View root) {
        return new RfViewAdditionalInformationButtonBinding(root,
                root.findViewById(R.id.button));
    }
}
