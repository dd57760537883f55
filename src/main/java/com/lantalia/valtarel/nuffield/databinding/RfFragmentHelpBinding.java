/*
 * Inflates the help list layout and resolves its progress indicator, list and toolbar into fields
 * on a typed ConstraintLayout root. inflate handles attachment itself, so the binding always wraps
 * the layout's own root.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_fragment_help. */
public final class RfFragmentHelpBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final MaterialToolbar toolbar;

    private RfFragmentHelpBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.progress = rootView.findViewById(R.id.progress);
        this.recycler = rootView.findViewById(R.id.recycler);
        this.toolbar = rootView.findViewById(R.id.toolbar);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RfFragmentHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false makes the inflater return the layout root rather than parent, so
        // the cast below sees the ConstraintLayout. A non-null parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.rf_fragment_help, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return new RfFragmentHelpBinding((ConstraintLayout) root);
    }
}
