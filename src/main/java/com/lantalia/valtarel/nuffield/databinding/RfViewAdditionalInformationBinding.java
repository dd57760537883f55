/*
 * Binds a layout whose root is the text view itself, so the single field and getRoot return the
 * same object.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** View binding of R.layout.rf_view_additional_information (its root is the text). */
public final class RfViewAdditionalInformationBinding {
    @NonNull
    public final TextView text;

    private RfViewAdditionalInformationBinding(@NonNull TextView text) {
        this.text = text;
    }

    @NonNull
    public TextView getRoot() {
        return text;
    }

    @NonNull
    public static RfViewAdditionalInformationBinding bind(@NonNull View root) {
        // The cast throws ClassCastException if the supplied root is not a TextView. No child
        // lookup happens.
        return new RfViewAdditionalInformationBinding((TextView) root);
    }
}
