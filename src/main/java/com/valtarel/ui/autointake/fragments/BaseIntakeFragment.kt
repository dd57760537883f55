/*
 * Base fragment for intake screens that turns a ClientIntake from the session into a navigation
 * destination. The injected IntakeSessionController supplies the practice list and steps back
 * through the intake. handleBack is wired to the system back button in onViewStateRestored. It
 * asks the session for the previous intake, then either routes it through navigateToIntakeStep,
 * goes to the exit screen, or pops the whole intake graph. Subclasses may override handleBack.
 */
package com.valtarel.ui.autointake.fragments

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.navigation.IntakePracticeDetailFragmentArgs
import androidx.navigation.fragment.NavHostFragment
import fragmentbase.BaseFragment
import com.valtarel.network.model.intake.ClientIntake
import com.valtarel.ui.autointake.IntakeSessionController
import com.lantalia.valtarel.nuffield.R
import kotlinx.coroutines.launch
import javax.inject.Inject

internal open class BaseIntakeFragment : BaseFragment() {
    @Inject
    lateinit var session: IntakeSessionController

    /**
     * With exactly one practice, the list is skipped and that practice's detail screen opens
     * directly; zero or several practices open the directory list.
     */
    protected fun navigateToDirectory() {
        if (session.practices.size == 1) {
            val practice = session.practices[0]
            NavHostFragment.findNavController(this).navigate(
                R.id.intake_practice_details,
                IntakePracticeDetailFragmentArgs(practice).toBundle()
            )
        } else {
            NavHostFragment.findNavController(this).navigate(R.id.intake_directory_list)
        }
    }

    protected open fun handleBack() {
        uiScope().launch {
            // If session.back() throws, the coroutine ends without navigating, so the back press
            // is consumed and the screen stays as it is.
            val intake = try {
                session.back()
            } catch (e: Exception) {
                return@launch
            }

            try {
                if (intake != null) {
                    when {
                        // A clientId of 0 leads to the exit screen rather than to a step.
                        intake.clientId == 0L -> navigateToExit()
                        else -> navigateToIntakeStep(intake)
                    }
                } else {
                    // A null intake pops the back stack up to and including ai_root, leaving the
                    // intake flow.
                    NavHostFragment.findNavController(this@BaseIntakeFragment)
                        .popBackStack(R.id.ai_root, true)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Cases are checked in order, so a non-null escalationAction wins over a question index or a
     * completion flag; an escalation string other than the four listed navigates nowhere.
     */
    fun navigateToIntakeStep(intake: ClientIntake) {
        when {
            intake.escalationAction != null -> when (intake.escalationAction) {
                "registration" -> NavHostFragment.findNavController(this)
                    .navigate(R.id.intake_registration)

                "programs" -> NavHostFragment.findNavController(this)
                    .navigate(R.id.intake_programs)

                "directory" -> navigateToDirectory()

                "emergency" -> NavHostFragment.findNavController(this)
                    .navigate(R.id.intake_emergency)
            }

            intake.currentQuestionIndex != null -> {
                // Keeps the index inside questionCount: with questionCount 5, index 4 opens the
                // last question and index 5 does nothing.
                if (intake.currentQuestionIndex!! <= intake.questionCount - 1) {
                    val index = intake.currentQuestionIndex!!
                    NavHostFragment.findNavController(this).navigate(
                        R.id.intake_question,
                        Bundle().apply { putInt("index", index) }
                    )
                }
            }

            // A completed intake only navigates when completionAction is "programs"; any other
            // value stays on the current screen.
            intake.completed == true -> {
                if (intake.completionAction == "programs") {
                    NavHostFragment.findNavController(this)
                        .navigate(R.id.intake_programs)
                }
            }

            else -> {
                // Reached when there is no escalation, no question index and no completion.
                NavHostFragment.findNavController(this)
                    .navigate(R.id.intake_model)
            }
        }
    }

    protected fun navigateToExit() {
        NavHostFragment.findNavController(this).navigate(R.id.intake_exit)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // re-created view does not add a second one; it starts enabled and sends every back press
        // to handleBack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = handleBack()
            }
        )
    }
}
