/*
 * Shows one intake question, either as radio-button choices or as a seekbar range, and submits the
 * answer. The view model's currentQuestion drives the screen: each emission stores the question
 * and fills the views. The listeners record the user's input in selectedIndex or rangeValue. Next
 * sends that value to the view model and navigates to the step it returns. The binding is created
 * in onCreateView before onViewStateRestored wires the listeners, which all depend on it.
 */
package com.valtarel.ui.autointake.fragments.question

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.N
import android.os.Bundle
import android.text.Html
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.radiobutton.MaterialRadioButton
import com.valtarel.network.model.intake.IntakeQuestion
import com.lantalia.valtarel.core.util.changes
import com.lantalia.valtarel.core.util.checkedChanges
import com.lantalia.valtarel.core.util.clicks
import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.core.util.itemClicks
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R
import com.squareup.picasso.Picasso
import com.valtarel.ui.autointake.fragments.BaseIntakeFragment
import com.lantalia.valtarel.nuffield.databinding.RfFragmentIntakeQuestionBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseIntakeFragment::class)
class IntakeQuestionFragment : Hilt_IntakeQuestionFragment() {

    private val viewModel by viewModels<IntakeQuestionViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes the view
     * currently exists.
     */
    private var binding: RfFragmentIntakeQuestionBinding? = null

    /**
     * Maps each radio button's view id to its answer's sortingIndex; cleared and refilled whenever
     * a multiple-choice question arrives.
     */
    private val answerIndexById = mutableMapOf<Int?, Int?>()

    /**
     * -1 means nothing is chosen, and Next stays disabled while it is negative.
     */
    private var selectedIndex: Int = -1

    /**
     * The seekbar progress shifted by the range start, which is the value submitted for range
     * questions.
     */
    private var rangeValue: Int = -1

    private var question: IntakeQuestion? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RfFragmentIntakeQuestionBinding.inflate(inflater, container, false).also { this.binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        binding!!.toolbar.inflateMenu(R.menu.rf_menu_intake_base)

        launchFlow(binding!!.toolbar.itemClicks {
            if (it.itemId == R.id.intake_exit) {
                navigateToExit()
            }
        })


        // An id missing from the map gives -1, which disables Next again.
        launchFlow(binding!!.answers.checkedChanges {
            selectedIndex = answerIndexById[it] ?: -1
            binding!!.bottomControlNext.isEnabled = selectedIndex >= 0
        })

        launchFlow(binding!!.bottomControlNext.clicks {
            // Next does nothing until a question has been observed.
            question?.let { question ->
                uiScope().launch {
                    try {
                        // Each view-model call returns the destination for navigateToIntakeStep.
                        // An unknown response type throws into the same catch as a failed call, so
                        // any failure shows the no-connection toast.
                        navigateToIntakeStep(when {
                            question.responseType == "multi_choice" -> viewModel.answerMultiQuestion(question.sortingIndex!!, selectedIndex)
                            question.responseType == "range" -> viewModel.answerRange(question.sortingIndex!!, rangeValue)
                            else -> throw IllegalStateException()
                        })
                    } catch (error: Exception) {
                        Toast.makeText(activity, R.string.error_no_connection, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })

        launchFlow(binding!!.bottomControlBack.clicks {
            navigateBack()
        })

        // Example: a range of 5 to 20 gives a seekbar max of 15, and progress 3 becomes value 8,
        // shown against 20. A start of 0 or null adds nothing.
        launchFlow(binding!!.seekbar.changes().onEach {
            var value = it
            question?.let {
                it.answers?.getOrNull(0)?.let {
                    if (it.rangeFromValue != 0) {
                        value += it.rangeFromValue ?: 0
                    }
                    rangeValue = value
                    binding!!.seekbarValue.text = getString(R.string.intake_question_activity_range_bar_description, value, it.rangeToValue)
                }
            }
        })

        viewModel.currentQuestion.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            this.question = it

            if (it.sortingIndex == 0) {
                binding!!.bottomControlBack.text = getString(R.string.navigate_back)
            } else {
                binding!!.bottomControlBack.text = getString(R.string.navigate_back_previous)
            }

            // Numbering starts at 1, so sortingIndex 0 shows as question 1 of questionCount. The
            // count is 0 if the session has no intake.
            binding!!.toolbar.title = getString(R.string.intake_question_activity_title, it.sortingIndex!! + 1, viewModel.session.intake?.questionCount ?: 0)

            // FROM_HTML_MODE_COMPACT needs API 24 (N), so older devices use the single-argument
            // form. Linkify then makes plain web URLs tappable.
            binding!!.question.text = if (SDK_INT >= N) {
                Html.fromHtml(it.question, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(it.question)
            }
            Linkify.addLinks(binding!!.question, Linkify.WEB_URLS)

            if (it.photoUrl != null) {
                binding!!.image.visibility = View.VISIBLE
                Picasso.get()
                    .load(it.photoUrl)
                    .into(binding!!.image, null)

            } else {
                binding!!.image.visibility = View.GONE
            }

            if (it.responseType == "multi_choice") {
                // Next is enabled only if an answer was already chosen.
                binding!!.bottomControlNext.isEnabled = (selectedIndex >= 0) || false

                binding!!.rangeLayout.gone()
                binding!!.answers.show()
                answerIndexById.clear()
                it.answers!!.forEach {answer ->
                    val radio = MaterialRadioButton(requireContext(), null)
                    radio.text = if (SDK_INT >= N) {
                        Html.fromHtml(answer.answer, Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        Html.fromHtml(answer.answer)
                    }
                    Linkify.addLinks(radio, Linkify.WEB_URLS)
                    binding!!.answers.addView(radio)
                    // Keyed by the button's view id so that checkedChanges can turn a checked
                    // button back into this answer's sortingIndex.
                    answerIndexById[radio.id] = answer.sortingIndex!!
                }
            } else if (it.responseType == "range") {
                binding!!.rangeLayout.show()
                binding!!.answers.gone()

                val answer = it.answers!![0]
                // The seekbar counts from 0, so its max is the width of the range. When the start
                // is 0, the end value is used directly.
                val max = if (answer.rangeFromValue!! != 0) {
                    answer.rangeToValue!! - answer.rangeFromValue!!
                } else {
                    answer.rangeToValue!!
                }

                binding!!.seekbar.max = max
                // rangeValue starts from the current progress, so Next submits a value even if the
                // seekbar is never moved.
                rangeValue = binding!!.seekbar.progress + answer.rangeFromValue!!
            }
        }
    }

    private fun navigateBack() {
        // The index argument is this question's position. Going back from the first question
        // leaves the intake instead.
        val index = requireArguments().getInt("index")
        if (index > 0) {
            findNavController().navigate(R.id.intake_question, Bundle().apply {
                putInt("index", index - 1)
            })
        } else {
            navigateToExit()
        }
    }
}
