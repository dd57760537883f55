/*
 * Keeps the sender name, text and date views of a practitioner's message item, found once by id
 * under the item's root. Compared with the patient message binding, it adds only the sender name.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_message_practicioner. */
public final class RfViewMessagePracticionerBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView senderName;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView date;

    private RfViewMessagePracticionerBinding(@NonNull View rootView, @NonNull TextView senderName, @NonNull TextView text, @NonNull TextView date) {
        this.rootView = rootView;
        this.senderName = senderName;
        this.text = text;
        this.date = date;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewMessagePracticionerBinding bind(@NonNull View root) {
        return new RfViewMessagePracticionerBinding(root,
                root.findViewById(R.id.sender_name),
                root.findViewById(R.id.text),
                root.findViewById(R.id.date));
    }
}
