/*
 * Inflates the results chart layout and resolves its title, week navigation, adherence and pain
 * legends, chart pager and an embedded provider status section into fields. inflate hands the
 * inflated root to the private constructor, which does every lookup once. The presence field nests
 * a second binding, so the included section's views are reached through it.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_fragment_chart (the results screen). */
public final class RfFragmentChartBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final View control;
    @NonNull
    public final View previousWeek;
    @NonNull
    public final View nextWeek;
    @NonNull
    public final TextView weekText;
    @NonNull
    public final TextView averageAdherence;
    @NonNull
    public final View adherenceLegend;
    @NonNull
    public final View adherenceLabel;
    @NonNull
    public final View painLegend;
    @NonNull
    public final View painLabel;
    @NonNull
    public final ViewPager2 chartPager;
    /**
     * This is a nested binding rather than a view: it wraps the subtree under R.id.presence, and
     * callers reach that section's views through it.
     */
    @NonNull
    public final ViewProviderStatusBinding presence;

    private RfFragmentChartBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        this.control = rootView.findViewById(R.id.control);
        this.previousWeek = rootView.findViewById(R.id.previous_week);
        this.nextWeek = rootView.findViewById(R.id.next_week);
        this.weekText = rootView.findViewById(R.id.week_text);
        this.averageAdherence = rootView.findViewById(R.id.average_adherence);
        this.adherenceLegend = rootView.findViewById(R.id.adherence_legend);
        this.adherenceLabel = rootView.findViewById(R.id.adherence_label);
        this.painLegend = rootView.findViewById(R.id.pain_legend);
        this.painLabel = rootView.findViewById(R.id.pain_label);
        this.chartPager = rootView.findViewById(R.id.chart_pager);
        // The presence view must be found before bind runs. If the id is missing, null is passed
        // to ViewProviderStatusBinding.bind.
        this.presence = ViewProviderStatusBinding.bind(rootView.findViewById(R.id.presence));
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfFragmentChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the inflater returns parent, so the lookups then search
        // parent's whole subtree.
        return new RfFragmentChartBinding(inflater.inflate(R.layout.rf_fragment_chart, parent, attachToParent));
    }
}
