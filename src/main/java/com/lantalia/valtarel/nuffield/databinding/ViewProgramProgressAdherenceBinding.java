/*
 * Holds a program's progress and adherence rows: a program name, then for each measure a label, a
 * ProgressBar and a percentage text. bind looks all seven views up once under root and passes them
 * in row order, progress before adherence. Each bar and its percentage text are separate views.
 * For example, a bar set to 75 of 100 and a text reading the same value are two separate writes,
 * and nothing here links them.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.view_program_progress_adherence. */
public final class ViewProgramProgressAdherenceBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView program;

    @NonNull
    public final TextView progressLabel;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView percValueProgress;

    @NonNull
    public final TextView adherenceLabel;

    @NonNull
    public final ProgressBar adherence;

    @NonNull
    public final TextView percValueAdherence;

    /**
     * Seven positional parameters of only two types. The progress and adherence fields mirror each
     * other, so swapping the two rows' arguments still compiles and shows each value in the other
     * row.
     */
    private ViewProgramProgressAdherenceBinding(@NonNull View rootView, @NonNull TextView program, @NonNull TextView progressLabel, @NonNull ProgressBar progress, @NonNull TextView percValueProgress, @NonNull TextView adherenceLabel, @NonNull ProgressBar adherence, @NonNull TextView percValueAdherence) {
        this.rootView = rootView;
        this.program = program;
        this.progressLabel = progressLabel;
        this.progress = progress;
        this.percValueProgress = percValueProgress;
        this.adherenceLabel = adherenceLabel;
        this.adherence = adherence;
        this.percValueAdherence = percValueAdherence;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewProgramProgressAdherenceBinding bind(@NonNull View root) {
        return new ViewProgramProgressAdherenceBinding(root,
                root.findViewById(R.id.program),
                root.findViewById(R.id.progress_label),
                root.findViewById(R.id.progress),
                root.findViewById(R.id.perc_value_progress),
                root.findViewById(R.id.adherence_label),
                root.findViewById(R.id.adherence),
                root.findViewById(R.id.perc_value_adherence));
    }
}
