/*
 * Wraps an already inflated email-entry view so callers reach its instruction text, email field,
 * send button and back button as typed fields. The static bind passes the root to the private
 * constructor, which resolves each child once; getRoot returns that same root.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_fragment_no_access_code_email. */
public final class RfFragmentNoAccessCodeEmailBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView instruction;

    @NonNull
    public final EditText email;

    @NonNull
    public final MaterialButton send;

    @NonNull
    public final MaterialButton bottomControlBack;

    /**
     * Each lookup searches the root and its descendants by id. A missing id leaves the field null,
     * and a view of another class throws ClassCastException during construction.
     */
    private RfFragmentNoAccessCodeEmailBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.instruction = rootView.findViewById(R.id.instruction);
        this.email = rootView.findViewById(R.id.email);
        this.send = rootView.findViewById(R.id.send);
        this.bottomControlBack = rootView.findViewById(R.id.bottom_control_back);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfFragmentNoAccessCodeEmailBinding bind(@NonNull View rootView) {
        return new RfFragmentNoAccessCodeEmailBinding(rootView);
    }
}
