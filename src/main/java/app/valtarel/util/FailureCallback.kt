/*
 * Shows a short location error toast on the directory fragment when a task fails. Only the public
 * constructor can build one, and it always stores that fragment with switch 2, so the cast in
 * onFailure holds and the single branch always runs.
 */
package app.valtarel.util

import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener
import com.valtarel.ui.autointake.fragments.directories.IntakeDirectoryListFragment
import com.lantalia.valtarel.nuffield.R

/**
 * Failure callback of the directory's location request: shows a toast on the directory fragment.
 */
internal class FailureCallback private constructor(target: Any, private val switch: Int) : OnFailureListener {
    private val target: Any = target

    constructor(fragment: IntakeDirectoryListFragment) : this(fragment as Any, 2)

    override fun onFailure(e: Exception) {
        when (switch) {
            else -> {
                val fragment = target as IntakeDirectoryListFragment
                Toast.makeText(fragment.requireContext(), R.string.practice_directory_activity_error_no_location,
                        Toast.LENGTH_SHORT).show()
            }
        }
    }
}
