/*
 * Binds an exercise-completion card whose root is a MaterialCardView. It exposes the title, image,
 * sets and reps views, pain-level text and picker, notes field, a constraint Flow helper and five
 * ViewStubs. bind casts the root and looks up all thirteen children in one call, and the private
 * constructor stores them unchanged. getRoot returns the card with its concrete type.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.lantalia.valtarel.nuffield.R;
import com.valtarel.ui.exercise_complete.CompletionView;
import com.valtarel.ui.exercise_complete.PainLevelPicker;

/** View binding of R.layout.rf_view_exercise_complete. */
public final class RfViewExerciseCompleteBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Each ViewStub field keeps the stub object itself. Once a stub is inflated it removes itself
     * from the hierarchy, so this reference no longer points at the shown content, and calling
     * inflate on it again throws IllegalStateException.
     */
    @NonNull
    public final ViewStub durationStub;

    /**
     * A ConstraintLayout helper rather than a visible view. It arranges the views it references
     * and skips those set to GONE, so changing their visibility reflows the arrangement.
     */
    @NonNull
    public final Flow flow;

    /**
     * Like durationStub, this holds the stub only until inflation replaces it.
     */
    @NonNull
    public final ViewStub holdStub;

    @NonNull
    public final ViewStub hrStub;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextInputEditText notesInput;

    @NonNull
    public final TextView painLevel;

    @NonNull
    public final PainLevelPicker painLevelPicker;

    @NonNull
    public final CompletionView reps;

    @NonNull
    public final ViewStub rpeStub;

    @NonNull
    public final CompletionView sets;

    @NonNull
    public final TextView title;

    @NonNull
    public final ViewStub weightStub;

    /**
     * Five ViewStub parameters and two CompletionView parameters share types, so only their
     * position in bind maps each id to its field.
     */
    private RfViewExerciseCompleteBinding(@NonNull MaterialCardView rootView, @NonNull ViewStub durationStub, @NonNull Flow flow, @NonNull ViewStub holdStub, @NonNull ViewStub hrStub, @NonNull ImageView imageView2, @NonNull TextInputEditText notesInput, @NonNull TextView painLevel, @NonNull PainLevelPicker painLevelPicker, @NonNull CompletionView reps, @NonNull ViewStub rpeStub, @NonNull CompletionView sets, @NonNull TextView title, @NonNull ViewStub weightStub) {
        this.rootView = rootView;
        this.durationStub = durationStub;
        this.flow = flow;
        this.holdStub = holdStub;
        this.hrStub = hrStub;
        this.imageView2 = imageView2;
        this.notesInput = notesInput;
        this.painLevel = painLevel;
        this.painLevelPicker = painLevelPicker;
        this.reps = reps;
        this.rpeStub = rpeStub;
        this.sets = sets;
        this.title = title;
        this.weightStub = weightStub;
    }

    /**
     * Returns the card type rather than View, so callers can use card methods without casting.
     */
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewExerciseCompleteBinding bind(@NonNull View root) {
        // The cast is evaluated before any lookup, so a root that is not a MaterialCardView throws
        // ClassCastException and no child is searched.
        return new RfViewExerciseCompleteBinding((MaterialCardView) root,
                root.findViewById(R.id.duration_stub),
                root.findViewById(R.id.flow),
                root.findViewById(R.id.hold_stub),
                root.findViewById(R.id.hr_stub),
                root.findViewById(R.id.image_view2),
                root.findViewById(R.id.notes_input),
                root.findViewById(R.id.pain_level),
                root.findViewById(R.id.pain_level_picker),
                root.findViewById(R.id.reps),
                root.findViewById(R.id.rpe_stub),
                root.findViewById(R.id.sets),
                root.findViewById(R.id.title),
                root.findViewById(R.id.weight_stub));
    }
}
