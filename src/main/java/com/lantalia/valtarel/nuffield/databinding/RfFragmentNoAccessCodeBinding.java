/*
 * Wraps an already inflated no-access-code layout and exposes its toolbar, option radio group, and
 * back and next buttons. bind is the only factory, and the private constructor does the four
 * lookups.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_fragment_no_access_code. */
public final class RfFragmentNoAccessCodeBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * A RadioGroup allows at most one checked RadioButton among its children, and
     * getCheckedRadioButtonId returns -1 when none is checked.
     */
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final MaterialButton bottomControlBack;

    @NonNull
    public final MaterialButton bottomControlNext;

    private RfFragmentNoAccessCodeBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.radioGroup = rootView.findViewById(R.id.radio_group);
        this.bottomControlBack = rootView.findViewById(R.id.bottom_control_back);
        this.bottomControlNext = rootView.findViewById(R.id.bottom_control_next);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfFragmentNoAccessCodeBinding bind(@NonNull View rootView) {
        // rootView must be the layout root or an ancestor that contains all four ids.
        return new RfFragmentNoAccessCodeBinding(rootView);
    }
}
