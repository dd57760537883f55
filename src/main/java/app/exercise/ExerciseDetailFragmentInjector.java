/*
 * Hilt entry point on the fragment component. BaseExerciseDetailFragment.inject casts its
 * generated component to this type to fill the fragment's fields once.
 */
package app.exercise;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import com.valtarel.ui.exercise_activity.ExerciseDetailFragment;

/**
 * Cast target of BaseExerciseDetailFragment.generatedComponent(); injects the given fragment.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface ExerciseDetailFragmentInjector {

    void inject(ExerciseDetailFragment fragment);
}
