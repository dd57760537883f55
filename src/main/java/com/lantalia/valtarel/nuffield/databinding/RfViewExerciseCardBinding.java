/*
 * Exposes an exercise card's image, title, content area, circular progress indicator, progress
 * text and a completed-state icon. bind passes the existing root to the private constructor, which
 * resolves all six children by id once.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_exercise_card. */
public final class RfViewExerciseCardBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    /**
     * Typed as a plain View, so the content id can sit on any view class without a cast failure.
     */
    @NonNull
    public final View content;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final ImageView completed;

    /**
     * Each findViewById result is cast to its field's type at assignment. A mismatch, such as a
     * view under progress that is not a CircularProgressIndicator, throws here.
     */
    private RfViewExerciseCardBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.image = rootView.findViewById(R.id.image);
        this.title = rootView.findViewById(R.id.title);
        this.content = rootView.findViewById(R.id.content);
        this.progress = rootView.findViewById(R.id.progress);
        this.progressText = rootView.findViewById(R.id.progress_text);
        this.completed = rootView.findViewById(R.id.completed);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewExerciseCardBinding bind(@NonNull View root) {
        return new RfViewExerciseCardBinding(root);
    }
}
