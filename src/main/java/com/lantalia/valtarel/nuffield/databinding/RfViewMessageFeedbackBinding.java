/*
 * Holds the views of a feedback message item: an image and four text views for title, content,
 * pain and date. bind looks each one up once under the item's root and hands them to the private
 * constructor, so a list can fill the item through plain fields.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_message_feedback. */
public final class RfViewMessageFeedbackBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView pain;

    @NonNull
    public final TextView date;

    private RfViewMessageFeedbackBinding(@NonNull View rootView, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView content, @NonNull TextView pain, @NonNull TextView date) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.content = content;
        this.pain = pain;
        this.date = date;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewMessageFeedbackBinding bind(@NonNull View root) {
        return new RfViewMessageFeedbackBinding(root,
                root.findViewById(R.id.image),
                root.findViewById(R.id.title),
                root.findViewById(R.id.content),
                root.findViewById(R.id.pain),
                root.findViewById(R.id.date));
    }
}
