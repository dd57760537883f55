/*
 * Gives typed access to the exercise complete layout: a nested form binding plus a save button.
 * Both inflate and bind go through the private constructor, so the same lookups run whether the
 * view is inflated here or already exists.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_fragment_exercise_complete. */
public final class RfFragmentExerciseCompleteBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RfViewExerciseCompleteBinding form;

    @NonNull
    public final MaterialButton save;

    private RfFragmentExerciseCompleteBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // The view under R.id.form is handed to RfViewExerciseCompleteBinding.bind, so the form's
        // fields are resolved inside that subtree.
        this.form = RfViewExerciseCompleteBinding.bind(rootView.findViewById(R.id.form));
        this.save = rootView.findViewById(R.id.save);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfFragmentExerciseCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new RfFragmentExerciseCompleteBinding(inflater.inflate(R.layout.rf_fragment_exercise_complete, parent, attachToParent));
    }

    /**
     * Wraps an existing view without inflating. rootView must contain both the form and save ids.
     */
    @NonNull
    public static RfFragmentExerciseCompleteBinding bind(@NonNull View rootView) {
        return new RfFragmentExerciseCompleteBinding(rootView);
    }
}
