/*
 * Gives typed access to a contact card's container, title, logo and fullscreen image. bind
 * performs the four id lookups under the supplied root, and the private constructor only stores
 * the results, so the binding never searches the hierarchy again.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_contact_us_card. */
public final class RfViewContactUsCardBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout card;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ImageView fullscreen;

    private RfViewContactUsCardBinding(@NonNull View rootView, @NonNull ConstraintLayout card, @NonNull TextView title, @NonNull ImageView logo, @NonNull ImageView fullscreen) {
        this.rootView = rootView;
        this.card = card;
        this.title = title;
        this.logo = logo;
        this.fullscreen = fullscreen;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewContactUsCardBinding bind(@NonNull View root) {
        // logo and fullscreen are both ImageViews, so their position in this call is the only
        // thing keeping them apart; the compiler cannot catch a swap.
        return new RfViewContactUsCardBinding(root,
                root.findViewById(R.id.card),
                root.findViewById(R.id.title),
                root.findViewById(R.id.logo),
                root.findViewById(R.id.fullscreen));
    }
}
