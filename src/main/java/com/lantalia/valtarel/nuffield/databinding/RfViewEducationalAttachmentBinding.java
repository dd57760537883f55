/*
 * Pairs an educational attachment's image and title with the layout root. bind finds both children
 * under the given root and hands them to the private constructor, which only stores them.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_educational_attachment. */
public final class RfViewEducationalAttachmentBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    private RfViewEducationalAttachmentBinding(@NonNull View rootView, @NonNull ImageView image, @NonNull TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewEducationalAttachmentBinding bind(@NonNull View root) {
        // Both lookups search the root and its descendants; a missing id leaves its field null.
        return new RfViewEducationalAttachmentBinding(root, root.findViewById(R.id.image), root.findViewById(R.id.title));
    }
}
