/*
 * Holds the single title text view of the empty-state view, looked up once by id under its root.
 * getRoot gives the caller the whole view, not just the title.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_no_data. */
public final class RfViewNoDataBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView presenceTitle;

    private RfViewNoDataBinding(@NonNull View rootView, @NonNull TextView presenceTitle) {
        this.rootView = rootView;
        this.presenceTitle = presenceTitle;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewNoDataBinding bind(@NonNull View root) {
        return new RfViewNoDataBinding(root,
                root.findViewById(R.id.presence_title));
    }
}
