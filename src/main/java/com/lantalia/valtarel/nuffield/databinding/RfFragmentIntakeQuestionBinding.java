/*
 * Inflates the intake question layout and resolves its toolbar, image, question text, answer radio
 * group, range section with seek bar and value text, and back and next buttons into fields. The
 * private constructor does every lookup once, so callers fill and wire the screen without further
 * searches.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_fragment_intake_question. */
public final class RfFragmentIntakeQuestionBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView question;
    /**
     * A RadioGroup keeps at most one checked RadioButton among its direct children, so radio
     * buttons placed directly in it are mutually exclusive.
     */
    @NonNull
    public final RadioGroup answers;
    /**
     * Typed as plain View, so only generic operations such as visibility apply to it without a
     * cast.
     */
    @NonNull
    public final View rangeLayout;
    @NonNull
    public final AppCompatSeekBar seekbar;
    @NonNull
    public final TextView seekbarValue;
    @NonNull
    public final MaterialButton bottomControlBack;
    @NonNull
    public final MaterialButton bottomControlNext;

    /**
     * Each lookup searches under rootView, and an id missing from the layout leaves its field
     * null.
     */
    private RfFragmentIntakeQuestionBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.image = rootView.findViewById(R.id.image);
        this.question = rootView.findViewById(R.id.question);
        this.answers = rootView.findViewById(R.id.answers);
        this.rangeLayout = rootView.findViewById(R.id.range_layout);
        this.seekbar = rootView.findViewById(R.id.seekbar);
        this.seekbarValue = rootView.findViewById(R.id.seekbar_value);
        this.bottomControlBack = rootView.findViewById(R.id.bottom_control_back);
        this.bottomControlNext = rootView.findViewById(R.id.bottom_control_next);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfFragmentIntakeQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the inflater returns parent, so the lookups search parent's
        // subtree.
        return new RfFragmentIntakeQuestionBinding(inflater.inflate(R.layout.rf_fragment_intake_question, parent, attachToParent));
    }
}
