/*
 * Shows a selected program's results as a weekly chart in a ViewPager2, with a popup on the title
 * for switching programs. The activity-scoped view model's program list sets which views are
 * visible, fills the picker and picks a default program. Its results LiveData then fills the chart
 * adapter and chooses the page. Page changes update the week label and store the index back in the
 * view model. A provider-presence flow recolours a status line, and ResultsEvent bus events for
 * R.id.results jump back to the current week.
 */
package com.valtarel.ui.results

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import chart.CategoryAdapterHolder
import chart.ResultsChartAdapter
import results.chart.ResultsFragmentBase
import com.google.android.material.transition.MaterialFadeThrough
import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.core.util.invisible
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfFragmentChartBinding
import bus.EventBus
import events.ResultsEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import android.widget.AdapterView
import app.content.Program
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.format.DateTimeFormat
import timber.log.Timber

class ResultsFragment : ResultsFragmentBase() {

    /**
     * Prints a day and full month name; updateWeekLabel joins two of these into the week range
     * text.
     */
    private var dateFormat = DateTimeFormat.forPattern("d MMMM")

    /**
     * Adapter for the program popup; its items are replaced on every program list emission, and
     * ProgramClickListener reads programs from it by clicked position.
     */
    private val programsHolder = CategoryAdapterHolder()
    lateinit var listPopupWindow: ListPopupWindow
    lateinit var adapter: ResultsChartAdapter
    /**
     * The program whose results were last applied; the results observer compares it with the view
     * model's selection to tell a program switch from a plain data refresh.
     */
    private var lastProgram: Program? = null

    @Inject
    lateinit var bus: EventBus

    private val viewModel by activityViewModels<ResultsViewModel>()

    /**
     * Walks weekly windows starting at the start day's midnight, each running up to one
     * millisecond before the next week begins, while the window start is before program.endDate.
     * If now is before startDate, no window is checked and 0 is returned. Example: start 1 March,
     * end 22 March, now 10 March: window 0 (1–7) misses and window 1 (8–14) contains now, so 1 is
     * returned. If now is after 22 March, windows 0–2 are checked and 3 is returned.
     */
    private fun findCurrentWeekIndex(program: Program): Int {
        // index of the week that contains the current date; past the last week if none does
        val weeks = ArrayList<Interval>()
        val now = DateTime()
        var index = 0
        if (!now.isBefore(program.startDate)) {
            while (program.startDate.withTimeAtStartOfDay().plusWeeks(index).isBefore(program.endDate)) {
                val start = program.startDate.withTimeAtStartOfDay().plusWeeks(index)
                val end = start.plusWeeks(1).withTimeAtStartOfDay().minusMillis(1)
                if (Interval(start, end).contains(now)) {
                    return index
                }
                index++
            }
        }
        return index
    }

    private var _binding: RfFragmentChartBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
        reenterTransition = MaterialFadeThrough()
        returnTransition = MaterialFadeThrough()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RfFragmentChartBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, so the fragment does not keep a
        // destroyed hierarchy.
        _binding = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Held until the program list observer calls startPostponedEnterTransition, so the fade
        // runs after the first data arrives.
        postponeEnterTransition()

        exitTransition = MaterialFadeThrough()

        // Rebuilt for each new view because it anchors to the current binding's title.
        listPopupWindow = ListPopupWindow(requireContext(), null, R.attr.listPopupWindowStyle)
        listPopupWindow.anchorView = binding.title
        listPopupWindow.setAdapter(programsHolder)
        listPopupWindow.setOnItemClickListener(ProgramClickListener(this@ResultsFragment))
        binding.title.setOnClickListener {
            listPopupWindow.show()
        }

        // Shows an existing selection's title at once, before any data is emitted.
        val thisProgram = viewModel.selectedResult
        if (thisProgram != null) {
            binding.title.text = thisProgram.title
        }

        adapter = ResultsChartAdapter(this@ResultsFragment)
        binding.chartPager.adapter = adapter
        // Records every page change in the view model so the page can be restored when results are
        // re-emitted.
        binding.chartPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // update chart week title.
                updateWeekLabel(position)
                viewModel.selectedIndex = position
            }
        })
        // These only shift the page by one; updateWeekLabel enables or disables them at the ends.
        binding.nextWeek.setOnClickListener {
            binding.chartPager.currentItem = binding.chartPager.currentItem + 1
        }
        binding.previousWeek.setOnClickListener {
            binding.chartPager.currentItem = binding.chartPager.currentItem - 1
        }

        viewModel.toLiveData(viewModel.programRepository.devices).observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }

            // Picks the first program only when nothing is selected yet; an empty list selects
            // nothing.
            if (viewModel.selectedResult == null) {
                val program = it.firstOrNull()
                if (program != null) {
                    showProgram(program)
                }
            }

            // With no programs, the chart controls are hidden and the presence panel is shown
            // instead.
            if (it.isEmpty()) {
                binding.control.invisible()
                binding.painLabel.invisible()
                binding.painLegend.invisible()
                binding.adherenceLabel.invisible()
                binding.adherenceLegend.invisible()
                binding.chartPager.invisible()
                binding.presence.presence.show()
            } else {
                binding.control.show()
                binding.painLabel.show()
                binding.painLegend.show()
                binding.adherenceLabel.show()
                binding.adherenceLegend.show()
                binding.chartPager.show()
                binding.presence.presence.gone()
            }

            programsHolder.items = it

            // The picker is offered only when there is more than one program to choose between.
            if (it.size > 1) {
                binding.title.isClickable = true
                binding.title.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_drop_down_black_24dp,
                    0
                )
            } else {
                binding.title.isClickable = false
                binding.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            startPostponedEnterTransition()
        })

        viewModel.results.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }

            // Must be worked out before lastProgram is overwritten on the next line.
            val shouldScrollToCurrentWeek = lastProgram != viewModel.selectedResult
            lastProgram = viewModel.selectedResult
            adapter.weeks = it

            // Moves the page back onto the last one when the new week list is shorter.
            if (binding.chartPager.currentItem > adapter.itemCount - 1) {
                binding.chartPager.currentItem = adapter.itemCount - 1
            }

            updateWeekLabel(binding.chartPager.currentItem)
            // A new program jumps to the week containing today. Otherwise, a page saved by
            // onPageSelected is restored; -1 means showProgram has just cleared it.
            if (shouldScrollToCurrentWeek) {

                val program = lastProgram!!
                val currentWeekIndex = findCurrentWeekIndex(program)

                binding.chartPager.setCurrentItem(currentWeekIndex, false)
            } else if (viewModel.selectedIndex != -1) {
                binding.chartPager.setCurrentItem(viewModel.selectedIndex, false)
            }

        })

        // Starts in the unseen state until the presence flow emits.
        updatePresenceLabel(false)

        //observe the presence of the provider
        viewModel.toLiveData(viewModel.providerPresenceController.loading).observe(
            viewLifecycleOwner,
            Observer { isAvailable ->
                if (isAvailable != null) {
                    updatePresenceLabel(isAvailable)
                }
            })


        // Only ResultsEvents for R.id.results are handled: they return the chart to the current
        // week of the last shown program. Any exception is logged.
        bus.events.filter { it is ResultsEvent }.filter {it as ResultsEvent; it.itemId == R.id.results }
            .onEach {

                try {
                    lastProgram?.let {
                        val currentWeekIndex = findCurrentWeekIndex(it)
                        // Skips the jump when the current week lies past the last chart page, e.g.
                        // after the program has ended.
                        if (currentWeekIndex <= adapter.itemCount - 1) {
                            binding.chartPager.setCurrentItem(currentWeekIndex, false)
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }

            }.also {
                // The assembled flow is handed to launchFlow.
                launchFlow(it)
            }
    }

    /**
     * Resetting selectedIndex to -1 stops the results observer from restoring the old program's
     * page. The new selection will differ from lastProgram, so the chart jumps to the current
     * week.
     */
    private fun showProgram(program: Program) {
        binding.title.text = program.title
        viewModel.selectedIndex = -1
        viewModel.selectProgram(program)
    }

    /**
     * Builds the text as a plain prefix followed by a postfix, which is coloured presenceGreen
     * when available and otherwise in the disabled colour.
     */
    private fun updatePresenceLabel(isAvailable: Boolean) {
        val prefix = requireContext().getString(R.string.provider_presence_title_1)
        val seen = resources.getString(R.string.provider_presence_title_2)
        val unseen = resources.getString(R.string.provider_presence_title_3)
        val postfix = if (isAvailable) seen else unseen

        val presenceColor = if (isAvailable) R.color.presenceGreen else R.color.disabled
        val content =
            SpannableStringBuilder().append(prefix).append(postfix, ForegroundColorSpan(
                ContextCompat.getColor(requireContext(), presenceColor)
            ), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.presence.title.text = content

    }

    private fun updateWeekLabel(weekIndex: Int) {
        // The range and adherence text change only when weeks exist; the buttons below are updated
        // either way.
        if (adapter.itemCount > 0) {
            val weekRange = adapter.weeks[weekIndex].interval
            binding.weekText.text =
                "${dateFormat.print(weekRange.start)} - ${
                    dateFormat.print(weekRange.end)
                }"
            val averageAdherence = adapter.weeks[weekIndex].averageAdherence
            binding.averageAdherence.text = getString(R.string.average_adherence, averageAdherence)
        }

        // Example: with 5 weeks on page 4, next is disabled and previous enabled; with no weeks,
        // both are disabled.
        binding.nextWeek.isEnabled = weekIndex < adapter.itemCount - 1
        binding.previousWeek.isEnabled = weekIndex > 0

    }

    /** The program picker's clicks (a branch of picker.ItemClickListener that reads this fragment's private members). */
    class ProgramClickListener(private val fragment: ResultsFragment) : AdapterView.OnItemClickListener {
        /**
         * The position indexes the list last assigned to programsHolder.items; the popup is closed
         * after the program is selected.
         */
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val program = fragment.programsHolder.items[position]
            fragment.showProgram(program)
            fragment.listPopupWindow.dismiss()
        }
    }
}
