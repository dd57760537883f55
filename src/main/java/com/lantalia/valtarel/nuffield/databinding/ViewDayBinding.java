/*
 * Holds the list and the circular progress indicator of one day page, each found once by id under
 * the page's root. recycler and progress are separate views under the same root. This binding sets
 * the visibility of neither and leaves both to the caller.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.view_day: one page of the day plan. */
public final class ViewDayBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final CircularProgressIndicator progress;

    private ViewDayBinding(@NonNull View rootView, @NonNull RecyclerView recycler, @NonNull CircularProgressIndicator progress) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.progress = progress;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDayBinding bind(@NonNull View root) {
        return new ViewDayBinding(root, root.findViewById(R.id.recycler), root.findViewById(R.id.progress));
    }
}
