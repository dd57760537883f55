/*
 * Exposes the parts of an AI card: a ConstraintLayout container, two background images, and title
 * and subtitle texts. bind resolves all five children by id under the given root. It passes them
 * to the private constructor, which assigns them in the same order without further checks.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_ai_card. */
public final class RfViewAiCardBinding {
    @NonNull
    private final View rootView;

    /**
     * Looked up separately from the root, so this is a child container, or the root itself if the
     * root carries the card id.
     */
    @NonNull
    public final ConstraintLayout card;

    @NonNull
    public final ImageView backgroundImage;

    /**
     * A second image under its own id, independent of backgroundImage; changing one does not touch
     * the other.
     */
    @NonNull
    public final ImageView backgroundImageFull;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    private RfViewAiCardBinding(@NonNull View rootView, @NonNull ConstraintLayout card, @NonNull ImageView backgroundImage, @NonNull ImageView backgroundImageFull, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.card = card;
        this.backgroundImage = backgroundImage;
        this.backgroundImageFull = backgroundImageFull;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewAiCardBinding bind(@NonNull View root) {
        // Lookup order matches the constructor's parameters. Swapping two same-typed arguments,
        // such as the two images or title and subtitle, would still compile but bind the wrong
        // views.
        return new RfViewAiCardBinding(root,
                root.findViewById(R.id.card),
                root.findViewById(R.id.background_image),
                root.findViewById(R.id.background_image_full),
                root.findViewById(R.id.title),
                root.findViewById(R.id.subtitle));
    }
}
