/*
 * Holds the time and message preview text views of one message card. Both are found once by id
 * under the card's root, so an adapter can set them per item without repeating the lookups.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_message_card. */
public final class RfViewMessageCardBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView messagePreview;

    private RfViewMessageCardBinding(@NonNull View rootView, @NonNull TextView time, @NonNull TextView messagePreview) {
        this.rootView = rootView;
        this.time = time;
        this.messagePreview = messagePreview;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewMessageCardBinding bind(@NonNull View root) {
        return new RfViewMessageCardBinding(root,
                root.findViewById(R.id.time),
                root.findViewById(R.id.message_preview));
    }
}
