package com.valtarel.ui.exercise_activity

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lantalia.valtarel.nuffield.R

/** The navigation actions that leave the exercise details (as Safe Args would generate them). */
object ExerciseDetailFragmentDirections {
    fun actionExerciseDetailsToExerciseComplete(id: Long, autoProceed: Boolean): NavDirections = object : NavDirections {
        override val actionId = R.id.action_exercise_details_to_exercise_complete
        override val arguments = Bundle().apply {
            putLong("ID", id)
            putBoolean("autoProceed", autoProceed)
        }
    }
}
