/*
 * Binds a program card that adds a subtitle to the container, background image and title of the
 * other program cards. bind finds all four views once under root and passes them by position.
 * title and subtitle are both text views, so swapping their order in one list but not the other
 * compiles and fills the wrong one.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_program_card_new. */
public final class RfViewProgramCardNewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout card;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    private RfViewProgramCardNewBinding(@NonNull View rootView, @NonNull ConstraintLayout card, @NonNull ImageView backgroundImage, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.card = card;
        this.backgroundImage = backgroundImage;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewProgramCardNewBinding bind(@NonNull View root) {
        return new RfViewProgramCardNewBinding(root,
                root.findViewById(R.id.card),
                root.findViewById(R.id.background_image),
                root.findViewById(R.id.title),
                root.findViewById(R.id.subtitle));
    }
}
