package app.exercise;

import com.valtarel.ui.exercise_activity.ExerciseDetailFragment;

/**
 * Cast target of BaseExerciseDetailFragment.i(); injects the given fragment.
 */
public interface ExerciseDetailFragmentInjector {

    void inject(ExerciseDetailFragment fragment);
}
