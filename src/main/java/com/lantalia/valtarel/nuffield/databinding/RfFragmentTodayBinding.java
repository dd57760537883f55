/*
 * Inflates the today layout and holds its refresh container, list and progress indicator. The
 * static inflate is the only way to build an instance: it inflates the layout, and the private
 * constructor then finds each child by id under the returned view.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_fragment_today. */
public final class RfFragmentTodayBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    /**
     * A view under any of these ids that does not match the field's class throws
     * ClassCastException here rather than at first use.
     */
    private RfFragmentTodayBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.refresh = rootView.findViewById(R.id.refresh);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.progressIndicator = rootView.findViewById(R.id.progress_indicator);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * attachToParent has no effect when parent is null, and the inflated root then gets no
     * parent-derived layout parameters.
     */
    @NonNull
    public static RfFragmentTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new RfFragmentTodayBinding(inflater.inflate(R.layout.rf_fragment_today, parent, attachToParent));
    }
}
