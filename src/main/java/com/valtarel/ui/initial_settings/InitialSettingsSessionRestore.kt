/*
 * Accepts the terms using the consent choice stored in the view model, then resets navigation to
 * the app root. The bottom controls are locked behind a progress indicator while this runs, and
 * unlocked again on success or on any exception.
 */
package com.valtarel.ui.initial_settings

import android.widget.Toast
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.lantalia.valtarel.core.util.invisible
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R

internal suspend fun InitialSettingsFragment.restoreSession() {
    try {
        binding!!.apply {
            nextButton.isEnabled = false
            nextButton.invisible()
            progressIndicator.show()
        }

        // This is null when setApaDap(null) removed the key or the key was never set.
        val apadap = viewModel.savedStateHandle.get<Boolean?>("APA_DAP")

        viewModel.manager.acceptTerms(apadap)

        NavHostFragment.findNavController(this).navigate(
            R.id.app_root,
            null,
            NavOptions.Builder()
                .setPopUpTo(R.id.app_root, true)
                .build(),
            null
        )

        // Navigating may destroy this view, which makes onDestroyView clear binding; a null
        // binding then skips this reset.
        binding?.apply {
            nextButton.isEnabled = true
            nextButton.show()
            progressIndicator.invisible()
        }
    } catch (e: Exception) {
        Toast.makeText(context, R.string.error_no_connection, Toast.LENGTH_SHORT).show()

        binding?.apply {
            nextButton.isEnabled = true
            nextButton.show()
            progressIndicator.invisible()
        }
    }
}
