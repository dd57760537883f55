/*
 * Typed access to the login dialog's views. inflate creates the layout. The constructor then
 * finds, by id, the outer frame, the access code and birth year fields, and the back and next
 * buttons.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.dialog_login. */
public final class DialogLoginBinding {
    @NonNull
    private final View rootView;

    /**
     * Found by id like the others, so this may be the root itself or a view inside it.
     */
    @NonNull
    public final FrameLayout outerFrame;

    @NonNull
    public final EditText accessCode;

    @NonNull
    public final EditText birthYear;

    @NonNull
    public final MaterialButton bottomControlBack;

    @NonNull
    public final MaterialButton bottomControlNext;

    /**
     * Every lookup starts at rootView. When the layout is attached to its parent, that is the
     * whole parent, so the first view with a matching id anywhere in it is the one used.
     */
    private DialogLoginBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.outerFrame = rootView.findViewById(R.id.outer_frame);
        this.accessCode = rootView.findViewById(R.id.access_code);
        this.birthYear = rootView.findViewById(R.id.birth_year);
        this.bottomControlBack = rootView.findViewById(R.id.bottom_control_back);
        this.bottomControlNext = rootView.findViewById(R.id.bottom_control_next);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, inflate returns parent rather than the dialog's own root,
        // and rootView holds that parent.
        return new DialogLoginBinding(inflater.inflate(R.layout.dialog_login, parent, attachToParent));
    }
}
