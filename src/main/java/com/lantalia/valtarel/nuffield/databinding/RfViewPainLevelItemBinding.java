/*
 * Holds the description, number and smiley views of one pain level entry. The root here is shared
 * with whatever else lives in the parent. Each id must therefore be unique in that parent's
 * subtree, or findViewById returns the first match in traversal order.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_pain_level_item (a merge layout: the root is the parent it was inflated into). */
public final class RfViewPainLevelItemBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView number;

    @NonNull
    public final ImageView smiley;

    private RfViewPainLevelItemBinding(@NonNull View rootView, @NonNull TextView description, @NonNull TextView number, @NonNull ImageView smiley) {
        this.rootView = rootView;
        this.description = description;
        this.number = number;
        this.smiley = smiley;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewPainLevelItemBinding bind(@NonNull View root) {
        return new RfViewPainLevelItemBinding(root,
                root.findViewById(R.id.description),
                root.findViewById(R.id.number),
                root.findViewById(R.id.smiley));
    }
}
