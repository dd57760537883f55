/*
 * Wraps an inflated bulk-complete dialog layout whose root is a LinearLayout, exposing its list
 * and save button. bind performs the lookups and passes the results to the constructor.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_dialog_bulk_complete. */
public final class RfDialogBulkCompleteBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final MaterialButton save;

    private RfDialogBulkCompleteBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler, @NonNull MaterialButton save) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.save = save;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RfDialogBulkCompleteBinding bind(@NonNull View root) {
        // The cast is evaluated first, so if root is not a LinearLayout a ClassCastException is
        // thrown before either lookup runs.
        return new RfDialogBulkCompleteBinding((LinearLayout) root,
                root.findViewById(R.id.recycler),
                root.findViewById(R.id.save));
    }
}
