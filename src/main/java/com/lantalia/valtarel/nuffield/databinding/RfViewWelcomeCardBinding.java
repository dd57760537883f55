/*
 * Holds the text view of the welcome card, looked up once by id under the card's root in bind.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_welcome_card. */
public final class RfViewWelcomeCardBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView text;

    private RfViewWelcomeCardBinding(@NonNull View rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewWelcomeCardBinding bind(@NonNull View root) {
        return new RfViewWelcomeCardBinding(root,
                root.findViewById(R.id.text));
    }
}
