/*
 * Inflates the survey end layout and, each time the view state is restored, queues a coroutine
 * that waits 2000 ms once resumed, then pops the back stack through survey_root.
 */
package com.valtarel.ui.survey.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import fragmentbase.BaseFragment
import com.lantalia.valtarel.nuffield.R
import kotlinx.coroutines.delay

class SurveyEndFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.rf_fragment_survey_end, container, false)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Show the end screen briefly, then leave the whole survey flow.
        lifecycleScope.launchWhenResumed {
            delay(2000)
            // Passing true pops the survey_root destination as well, so the user returns to
            // whatever screen sat below the survey.
            findNavController().popBackStack(R.id.survey_root, true)
        }
    }

}
