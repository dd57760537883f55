/*
 * Binds a disclaimer row with a title, a description and a material switch. bind passes the
 * existing root to the private constructor, which finds the three children by id; no inflation
 * happens here.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_disclaimer_item. */
public final class RfViewDisclaimerItemBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    @NonNull
    public final SwitchMaterial toggle;

    /**
     * toggle must be a SwitchMaterial; any other view class under that id throws
     * ClassCastException during construction.
     */
    private RfViewDisclaimerItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        this.description = rootView.findViewById(R.id.description);
        this.toggle = rootView.findViewById(R.id.toggle);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewDisclaimerItemBinding bind(@NonNull View rootView) {
        return new RfViewDisclaimerItemBinding(rootView);
    }
}
