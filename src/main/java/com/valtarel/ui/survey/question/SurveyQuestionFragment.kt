/*
 * Shows one survey question and moves between questions through the navigation graph, keeping
 * answers in a view model shared at the R.id.survey_question back stack entry. The view model's
 * question data fills the adapter and restores any earlier answer. A debounced answer click
 * becomes the selected answer, which also enables Next. Next asks the view model for the following
 * question number and opens this same screen again for it, or the end screen when none remains.
 * Back, from the button or the system, goes to the previous number or returns to the start screen.
 */
package com.valtarel.ui.survey.question

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.google.android.material.transition.MaterialSharedAxis
import com.lantalia.valtarel.core.util.clicks
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfFragmentSurveyQuestionBinding
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.survey.HiltSurveyQuestionFragment
import app.survey.SurveyAdapter
import app.survey.SurveyQuestionFragmentArgs

class SurveyQuestionFragment : HiltSurveyQuestionFragment() {

	private val viewModel: SurveyQuestionViewModel by navGraphViewModels(R.id.survey_question) {
		defaultViewModelProviderFactory
	}

	/**
	 * Non-null only between onCreateView and onDestroyView; the binding!! uses below depend on
	 * that window.
	 */
	private var binding: RfFragmentSurveyQuestionBinding? = null

	private val navArgs by navArgs<SurveyQuestionFragmentArgs>()

	private val adapter = SurveyAdapter()

	fun onDialogCreated(dialog: Dialog) {
		dialog.window?.setWindowAnimations(R.style.AppTheme_FullScreenDialog_Anim_SurveyQuestion)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// forward is true when reached through Next and false through Back, so the slide direction
		// matches the move.
		enterTransition = MaterialSharedAxis(
			MaterialSharedAxis.X,
			navArgs.forward
		)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.rf_menu_survey, menu)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return RfFragmentSurveyQuestionBinding.inflate(inflater, container, false)
			.also { binding = it }.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)
		// Held until the question observer below calls startPostponedEnterTransition.
		postponeEnterTransition()
		uiScope().launch {
			binding!!.toolbar.title = getString(
				R.string.survey_activity_question_title,
				navArgs.number,
				viewModel.totalQuestions()
			)
		}

		viewModel.question.observe(viewLifecycleOwner) {
			if (it != null) {
				// Restores the stored answer before the list is filled, so the earlier choice
				// shows as selected.
				selectAnswer(it.details.answerNumber)
				adapter.survey = it.details
				adapter.rebuild()
				adapter.answers = it.answers
				adapter.rebuild()
				startPostponedEnterTransition()
			}
		}

		// Only the last click within 120 ms is applied.
		launchFlow(
			adapter.clickEvents
				.debounce(120)
				.onEach { selectAnswer(it.number) }
		)

		viewModel.loading.observe(viewLifecycleOwner) {
			if (it != null) {
				binding!!.bottomControlNext.isEnabled = it
			}
		}
		launchFlow(binding!!.bottomControlNext.clicks {
			exitTransition =
				MaterialSharedAxis(MaterialSharedAxis.X, true)
			uiScope().launch {
				// Returns the next question number, or null once the last question is done.
				val nextQuestion = viewModel.proceedKtx()
				if (nextQuestion != null) {
					findNavController().navigate(
						R.id.action_survey_question_self,
						SurveyQuestionFragmentArgs(navArgs.entryId, nextQuestion, true).toBundle()
					)
				} else {
					findNavController().navigate(R.id.action_survey_question_to_survey_end)
				}
			}
		})

		launchFlow(binding!!.bottomControlBack.clicks {
			navigateBack(this)
		})
		binding!!.answers.adapter = adapter
		// Tied to this fragment's lifecycle, so the system back press goes through the same path
		// as the Back button.
		requireActivity().onBackPressedDispatcher.addCallback(this, true) {
			navigateBack(this@SurveyQuestionFragment)
		}
	}

	private fun selectAnswer(answerId: Int?) {
		viewModel.selectedAnswer = answerId
		// Here loading means an answer is chosen; the loading observer mirrors it into Next's
		// enabled state.
		viewModel.loading.value = answerId != null
		adapter.selectedId = answerId
		adapter.rebuild()
	}


	companion object {

		private fun navigateBack(from: SurveyQuestionFragment) {
			from.exitTransition =
				MaterialSharedAxis(MaterialSharedAxis.X, false)
			// For number 3 this opens question 2 with a backward slide. Popping back to
			// survey_start, which stays on the stack, keeps the stack from growing.
			if (from.navArgs.number > 1) {
				from.findNavController()
					.navigate(
						R.id.survey_question,
						SurveyQuestionFragmentArgs(from.navArgs.entryId, from.navArgs.number - 1, false).toBundle(),
						NavOptions.Builder().setPopUpTo(R.id.survey_start, false).build()
					)
			} else {
				from.findNavController()
					.popBackStack(R.id.survey_start, false)
			}
		}
	}
}
