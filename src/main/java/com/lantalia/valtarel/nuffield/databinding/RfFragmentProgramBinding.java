/*
 * Gives typed access to a program screen made of a pull-to-refresh container, a tab strip, a
 * pager, a nested provider-status block and a progress indicator. bind passes a root view to the
 * private constructor, which looks up every child once. For the status block, it wraps the found
 * sub-view in its own binding through ViewProviderStatusBinding.bind.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lantalia.valtarel.nuffield.R;
import com.valtarel.ui.program_activity.TabRecyclerView;

/** View binding of R.layout.rf_fragment_program. */
public final class RfFragmentProgramBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final TabRecyclerView tabRecycler;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ViewProviderStatusBinding providerStatus;

    @NonNull
    public final CircularProgressIndicator progress;

    private RfFragmentProgramBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.refresh = rootView.findViewById(R.id.refresh);
        this.tabRecycler = rootView.findViewById(R.id.tab_recycler);
        this.viewPager = rootView.findViewById(R.id.view_pager);
        // The view found under provider_status becomes the nested binding's root, so that
        // binding's lookups search only inside it. Its children are then reached as providerStatus
        // fields rather than directly from this class.
        this.providerStatus = ViewProviderStatusBinding.bind(rootView.findViewById(R.id.provider_status));
        this.progress = rootView.findViewById(R.id.progress);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfFragmentProgramBinding bind(@NonNull View root) {
        return new RfFragmentProgramBinding(root);
    }
}
