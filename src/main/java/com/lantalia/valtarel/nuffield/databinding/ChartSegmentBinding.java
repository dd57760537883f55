/*
 * Typed access to one week page of the results. inflate builds the page, attaching it to parent
 * only if asked. The constructor then finds the chart in the tree it was given.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantalia.valtarel.nuffield.R;
import com.valtarel.ui.results.ChartSegmentView;

/** View binding of R.layout.chart_segment (one week page of the results). */
public final class ChartSegmentBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ChartSegmentView chart;

    private ChartSegmentBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Found once here, so callers reach the chart without searching again.
        this.chart = rootView.findViewById(R.id.chart);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChartSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, inflate returns parent rather than the page, so rootView
        // becomes the parent and the chart is searched for under it.
        return new ChartSegmentBinding(inflater.inflate(R.layout.chart_segment, parent, attachToParent));
    }
}
