/*
 * Pairs the home header's logo and subtitle with the header root. bind finds both by id under the
 * given root, and the private constructor keeps them. The logged-out header binding repeats the
 * logo lookup without a subtitle.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_home_top_header. */
public final class RfViewHomeTopHeaderBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView subtitle;

    private RfViewHomeTopHeaderBinding(@NonNull View rootView, @NonNull ImageView logo, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.logo = logo;
        this.subtitle = subtitle;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewHomeTopHeaderBinding bind(@NonNull View root) {
        // Lookups follow the constructor order: logo, then subtitle.
        return new RfViewHomeTopHeaderBinding(root,
                root.findViewById(R.id.logo),
                root.findViewById(R.id.subtitle));
    }
}
