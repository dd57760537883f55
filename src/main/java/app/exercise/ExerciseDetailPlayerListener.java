/*
 * Keeps the view model that PlayerEventAdapter.onPlayerStateChanged reaches through a cast of this
 * listener when playback ends.
 */
package app.exercise;

import com.valtarel.ui.exercise_activity.ExerciseDetailViewModel;

public final class ExerciseDetailPlayerListener extends PlayerEventAdapter {
    public final ExerciseDetailViewModel viewModel;
    public ExerciseDetailPlayerListener(ExerciseDetailViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }
}
