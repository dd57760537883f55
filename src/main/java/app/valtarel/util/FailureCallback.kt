package app.valtarel.util

import android.widget.Toast
import com.google.firebase.FirebaseApiNotAvailableException
import com.google.firebase.database.core.a_2
import com.google.firebase.database.core.o_2
import com.google.firebase.internal.api.FirebaseNoSignedInUserException
import com.valtarel.ui.autointake.fragments.directories.IntakeDirectoryListFragment
import com.lantalia.valtarel.nuffield.R

/**
 * Failure callback whose behaviour depends on [switch]: 0 and 1 report the error to a token
 * listener, any other value shows a toast on the directory fragment.
 */
internal class FailureCallback private constructor(target: Any, private val switch: Int) : z6.d_2 {
    private val target: Any = target

    constructor(listener: o_2.a_2, switch: Int) : this(listener as Any, switch)

    /**
     * The fixed value 2 sends every failure to the toast branch.
     */
    constructor(fragment: IntakeDirectoryListFragment) : this(fragment as Any, 2)

    override fun c(e: Exception) {
        when (switch) {
            0 -> {
                val listener = target as a_2
                // The exception message may be null. It is passed through unchanged.
                listener.a.execute(w9.c_2(listener.b, e.message, 1))
            }
            1 -> {
                // When the switch is 1, these two exceptions count as having no token. The
                // listener gets null instead of an error report.
                if (e is FirebaseApiNotAvailableException || e is FirebaseNoSignedInUserException) {
                    (target as a_2).a(null)
                } else {
                    val listener = target as a_2
                    listener.a.execute(w9.c_2(listener.b, e.message, 1))
                }
            }
            else -> {
                val fragment = target as IntakeDirectoryListFragment
                // A fixed message is shown here. The exception itself is not reported.
                Toast.makeText(fragment.n0(), R.string.practice_directory_activity_error_no_location,
                        Toast.LENGTH_SHORT).show()
            }
        }
    }
}
