/*
 * Exposes one intake directory entry's thumbnail, name and location. bind passes the root to the
 * private constructor, which finds the three children by id once.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_intake_directory. */
public final class RfViewIntakeDirectoryBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView thumb;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView location;

    /**
     * name and location are both TextViews from separate ids, so swapping these two lookups would
     * compile without complaint.
     */
    private RfViewIntakeDirectoryBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.thumb = rootView.findViewById(R.id.thumb);
        this.name = rootView.findViewById(R.id.name);
        this.location = rootView.findViewById(R.id.location);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewIntakeDirectoryBinding bind(@NonNull View rootView) {
        return new RfViewIntakeDirectoryBinding(rootView);
    }
}
