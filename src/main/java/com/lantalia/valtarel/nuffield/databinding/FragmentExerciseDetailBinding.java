/*
 * Inflates the exercise detail layout and resolves its preview, video player, stat cells, hold
 * button and action button into final fields in one pass, so the screen's code works with typed
 * references. inflate is the only way to create an instance, and the private constructor does
 * every lookup against the inflated view.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.valtarel.ui.exercise_activity.ViewHoldButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.fragment_exercise_detail. */
public final class FragmentExerciseDetailBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView preview;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final PlayerView player;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView equipmentIcon;

    @NonNull
    public final TextView equipmentText;

    @NonNull
    public final TextView setsCell;

    @NonNull
    public final TextView repsCell;

    @NonNull
    public final TextView holdCell;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView weight;

    @NonNull
    public final TextView hr;

    @NonNull
    public final TextView rpe;

    @NonNull
    public final ViewHoldButton holdButton;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView additionalInformation;

    @NonNull
    public final MaterialButton button;

    private FragmentExerciseDetailBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.preview = rootView.findViewById(R.id.preview);
        this.playButton = rootView.findViewById(R.id.play_button);
        this.player = rootView.findViewById(R.id.player);
        this.name = rootView.findViewById(R.id.name);
        this.equipmentIcon = rootView.findViewById(R.id.equipment_icon);
        this.equipmentText = rootView.findViewById(R.id.equipment_text);
        this.setsCell = rootView.findViewById(R.id.sets_cell);
        this.repsCell = rootView.findViewById(R.id.reps_cell);
        this.holdCell = rootView.findViewById(R.id.hold_cell);
        this.duration = rootView.findViewById(R.id.duration);
        this.weight = rootView.findViewById(R.id.weight);
        this.hr = rootView.findViewById(R.id.hr);
        this.rpe = rootView.findViewById(R.id.rpe);
        // findViewById is generic, so assigning its result to a ViewHoldButton field casts it; the
        // view with this id must be that type or a subclass, or a ClassCastException is thrown.
        this.holdButton = rootView.findViewById(R.id.hold_button);
        this.description = rootView.findViewById(R.id.description);
        this.additionalInformation = rootView.findViewById(R.id.additional_information);
        this.button = rootView.findViewById(R.id.button);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExerciseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lets the inflater build layout params for the root. When attachToParent is true
        // the inflater returns parent itself, so rootView and every lookup then refer to parent.
        return new FragmentExerciseDetailBinding(inflater.inflate(R.layout.fragment_exercise_detail, parent, attachToParent));
    }
}
