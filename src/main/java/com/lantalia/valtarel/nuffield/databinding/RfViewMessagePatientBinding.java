/*
 * Keeps the message text and date views of a patient's message item. Both are resolved once by id
 * under its root, so a list can set them for each row.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_message_patient. */
public final class RfViewMessagePatientBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView date;

    private RfViewMessagePatientBinding(@NonNull View rootView, @NonNull TextView text, @NonNull TextView date) {
        this.rootView = rootView;
        this.text = text;
        this.date = date;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewMessagePatientBinding bind(@NonNull View root) {
        return new RfViewMessagePatientBinding(root,
                root.findViewById(R.id.text),
                root.findViewById(R.id.date));
    }
}
