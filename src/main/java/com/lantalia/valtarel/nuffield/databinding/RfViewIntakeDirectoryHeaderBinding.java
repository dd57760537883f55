/*
 * Binds the intake directory header: a message, a seek bar, a text for its value, and a toggle
 * button. bind passes the root to the private constructor, which looks up the four children. The
 * seek bar and its value text are separate views, so keeping them in step is the caller's job.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.button.MaterialButton;
import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_intake_directory_header. */
public final class RfViewIntakeDirectoryHeaderBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView message;
    @NonNull
    public final AppCompatSeekBar seekbar;
    /**
     * Nothing here links this text to seekbar; it shows only what callers set.
     */
    @NonNull
    public final TextView seekbarValue;
    @NonNull
    public final MaterialButton toggle;

    private RfViewIntakeDirectoryHeaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.message = rootView.findViewById(R.id.message);
        this.seekbar = rootView.findViewById(R.id.seekbar);
        this.seekbarValue = rootView.findViewById(R.id.seekbar_value);
        this.toggle = rootView.findViewById(R.id.toggle);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewIntakeDirectoryHeaderBinding bind(@NonNull View rootView) {
        return new RfViewIntakeDirectoryHeaderBinding(rootView);
    }
}
