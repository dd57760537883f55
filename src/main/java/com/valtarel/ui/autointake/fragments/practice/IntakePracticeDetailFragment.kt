/*
 * Shows one intake practice taken from a nav-graph-scoped view model, building the screen once
 * view state is restored. With opening periods it lays out seven weekday rows over two columns,
 * then picks either a consultation call button or the booking button from the session's intake
 * flags and the current time. Without them it fills the address block and wires dial and web
 * intents instead.
 */
package com.valtarel.ui.autointake.fragments.practice

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.lantalia.valtarel.nuffield.databinding.RfFragmentIntakePracticeDetailBinding
import app.intake2.ClickListener
import app.intake2.DialogButtonListener
import app.navigation.BaseIntakeInjectFragment
import app.navigation.DismissClickListener
import app.navigation.OpeningHourRow
import com.valtarel.network.model.intake.IntakePractice
import com.lantalia.valtarel.core.util.clicks
import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R
import com.squareup.picasso.Picasso
import org.joda.time.DateTime

class IntakePracticeDetailFragment : BaseIntakeInjectFragment() {
    /**
     * With exactly one practice in the session, back exits the flow; with any other count it pops
     * this destination off the back stack.
     */
    override fun handleBack() {
        if (session.practices.size != 1) findNavController().popBackStack() else navigateToExit()
    }

    /**
     * Scoped to the intake_practice_details navigation graph, so every destination in that graph
     * receives the same instance and practice.
     */
    val viewModel: IntakePracticeViewModel by navGraphViewModels(R.id.intake_practice_details) {
        defaultViewModelProviderFactory
    }
    private var _binding: RfFragmentIntakePracticeDetailBinding? = null
    /**
     * Non-null accessor over _binding; it throws if read before onCreateView assigns the binding.
     */
    private val binding get() = _binding!!

    /**
     * Only a non-null, non-blank booking URL reveals the button; otherwise it keeps whatever
     * visibility it already has.
     */
    private fun setupBookingButton(practice: IntakePractice) {
        practice.bookingUrl?.let {
            if (it.isNotBlank()) {
                with(binding.bookAppointment) {
                    visibility = View.VISIBLE
                    setOnClickListener(ClickListener(practice, this@IntakePracticeDetailFragment))
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        _binding =
            RfFragmentIntakePracticeDetailBinding.inflate(inflater, group, false)
        return binding.root
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        val practice = viewModel.practice

        binding.toolbar.title = practice.name

        if (!practice.intakePracticeOpenings.isNullOrEmpty()) {
            binding.consultationLayout.visibility = View.VISIBLE
            // Seven weekday rows: the first four go to the left column, the rest to the right one
            var count = DEFAULT_OFFSET
            do {
                val row = OpeningHourRow(requireContext())
                // Indices past the end of the openings list fall back to set(count): with three
                // openings, indices 0 to 2 get an opening and 3 to 6 the index, while 0 to 3 go to
                // column1 and 4 to 6 to column2.
                if (count <= practice.intakePracticeOpenings.size - 1) {
                    row.set(practice.intakePracticeOpenings[count])
                } else row.set(count)

                if (count < 4) binding.column1.addView(row)
                else binding.column2.addView(row)

                val currentRow = ++count

                // After the row at index 6, count reaches 7, so the call-or-book choice runs
                // exactly once and the loop ends.
                if (currentRow > 6) {
                    // True when the current time lies inside one of the opening periods
                    var isRegistering = false
                    try {
                        val now = DateTime()
                        // Each period is rebuilt in the current week from the opening's weekday
                        // and times; the comparisons are strict, so the exact open or close
                        // instant counts as outside. Any exception leaves isRegistering false.
                        isRegistering = practice.intakePracticeOpenings.any { opening ->
                            val from = DateTime()
                                .withDayOfWeek(opening.dayOfWeek)
                                .withTime(opening.openLocalTime)
                            val to = DateTime()
                                .withDayOfWeek(opening.dayOfWeek)
                                .withTime(opening.closeLocalTime)
                            now.isBefore(to) && now.isAfter(from)
                        }
                    } catch (e: Exception) {
                    }

                    // The call button needs all three: a registered intake, a waiting screen and
                    // the current time inside an opening; otherwise the booking button is offered
                    // instead.
                    if (viewModel.session.intake?.registered == true && viewModel.session.intake?.waitingScreen == true && isRegistering) {
                        binding.callButton.visibility = View.VISIBLE
                        launchFlow(binding.callButton.clicks {
                            AlertDialog.Builder(requireContext())
                                .setTitle(R.string.ai_consultation_dialog_title)
                                .setMessage(R.string.ai_consultation_dialog_message)
                                .setPositiveButton(R.string.ai_start_consultation, DialogButtonListener(this))
                                .setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE)
                                .show()
                        })
                    } else {
                        setupBookingButton(practice)
                        binding.callButton.visibility = View.GONE
                    }
                    break
                }
            } while (true)
        } else {
            // This branch runs only without opening periods, so the address and contact fields are
            // never filled when openings exist.
            if (!practice.hideAddress) binding.baseContactLayout.show() else binding.baseContactLayout.gone()
            binding.name.text = practice.name
            binding.address.text = practice.address1
            binding.zipcode.text = "${practice.postcode} ${practice.city}"

            // With no number the button becomes INVISIBLE rather than GONE, so it still keeps its
            // space in the layout.
            if (!practice.contactNumber.isNullOrBlank()) {
                binding.call.visibility = View.VISIBLE
                launchFlow(binding.call.clicks {
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call.
                    val callIntent = Intent(Intent.ACTION_DIAL).setData(
                        Uri.parse("tel:${practice.contactNumber}")
                    )
                    startActivity(callIntent)
                })
            } else binding.call.visibility = View.INVISIBLE

            if (!practice.contactUrl.isNullOrBlank()) {
                binding.website.visibility = View.VISIBLE
                launchFlow(binding.website.clicks {
                    val intentUri = Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse(
                            practice.contactUrl
                        )
                    )
                    startActivity(intentUri)
                })
            } else binding.website.visibility = View.INVISIBLE

            setupBookingButton(practice)
        }

        if (!practice.logoUrl.isNullOrEmpty()) {
            binding.practiceLogo.visibility = View.VISIBLE
            Picasso.get().load(practice.logoUrl)
                .into(binding.practiceLogo, null)
        }

        // A null description leaves the layout's existing text in place.
        practice.description?.let { binding.description.text = it }
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
