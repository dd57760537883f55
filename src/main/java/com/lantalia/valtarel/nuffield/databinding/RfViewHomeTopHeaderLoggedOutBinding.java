/*
 * Wraps the logged-out home header, whose only bound child is the logo image. bind finds it under
 * the root, and the private constructor stores both.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_home_top_header_logged_out. */
public final class RfViewHomeTopHeaderLoggedOutBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView logo;

    private RfViewHomeTopHeaderLoggedOutBinding(@NonNull View rootView, @NonNull ImageView logo) {
        this.rootView = rootView;
        this.logo = logo;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Uses the same logo id as the other header binding but searches only the root passed in, so
     * neither binding picks up the other layout's views.
     */
    @NonNull
    public static RfViewHomeTopHeaderLoggedOutBinding bind(@NonNull View root) {
        return new RfViewHomeTopHeaderLoggedOutBinding(root,
                root.findViewById(R.id.logo));
    }
}
