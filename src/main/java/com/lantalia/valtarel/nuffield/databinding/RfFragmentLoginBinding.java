/*
 * Inflates the login layout and resolves its logo, access code and birth year inputs, login and
 * demo buttons, no-access-code button and progress bar into fields. inflate hands the inflated
 * view to the private constructor, which does each lookup once so the login screen can read inputs
 * and wire clicks.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_fragment_login. */
public final class RfFragmentLoginBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView logo;

    /**
     * These are plain EditText fields, so callers read their text with getText, which returns an
     * Editable rather than a String.
     */
    @NonNull
    public final EditText accessCode;

    @NonNull
    public final EditText birthYear;

    @NonNull
    public final MaterialButton loginButton;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final MaterialButton tryDemoButton;

    @NonNull
    public final MaterialButton noAccessCode;

    /**
     * An id missing from the layout leaves its field null, so all seven ids must exist.
     */
    private RfFragmentLoginBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.logo = rootView.findViewById(R.id.logo);
        this.accessCode = rootView.findViewById(R.id.access_code);
        this.birthYear = rootView.findViewById(R.id.birth_year);
        this.loginButton = rootView.findViewById(R.id.login_button);
        this.progress = rootView.findViewById(R.id.progress);
        this.tryDemoButton = rootView.findViewById(R.id.try_demo_button);
        this.noAccessCode = rootView.findViewById(R.id.no_access_code);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfFragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new RfFragmentLoginBinding(inflater.inflate(R.layout.rf_fragment_login, parent, attachToParent));
    }
}
