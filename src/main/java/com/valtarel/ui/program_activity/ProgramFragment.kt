/*
 * Shows a program as a horizontal pager with one page per calendar day, from the earliest plan
 * start to the latest plan end taken from the shared view model's days list. Each page looks up
 * that date's LiveData<DayState> in viewModel.dayCache and lists its items in a two-column grid.
 * Tapping an item opens a destination chosen by the item's type. onViewStateRestored does all
 * wiring each time the view is created: login check, date formatter for tab labels, pager, tabs,
 * swipe refresh, provider presence title and bus events. currentPosition and pendingPosition
 * decide which page is selected after each days update.
 */
package com.valtarel.ui.program_activity

import app.dayplan.AdditionalInfoAdapter
import app.dayplan.DayPlanAdapter
import app.dayplan.ExerciseCardAdapter
import app.dayplan.ItemSpacingDecoration
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.transition.MaterialSharedAxis
import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.core.util.invisible
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfFragmentProgramBinding
import com.lantalia.valtarel.nuffield.databinding.ViewDayBinding
import com.google.android.material.transition.MaterialFadeThrough
import events.ResultsEvent
import bus.EventBus
import app.exercise.ExerciseDetailFragmentArgs
import grid.ExerciseSpanSizeLookup
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import app.valtarel.model.EducationalContent
import app.valtarel.model.PendingSurvey
import app.valtarel.model.ProgramDayExercise
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import program.DayState
import app.ui.program.HiltProgramFragment
import app.ui.program.PageChangeListener
import app.ui.program.ProgramFragmentArgs
import reader.EducationalContentArgs
import survey.SurveyArgs
import javax.inject.Inject

class ProgramFragment : HiltProgramFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access assumes the
     * view exists.
     */
    private var binding: RfFragmentProgramBinding? = null
    /**
     * Scoped to the host activity, so refreshing, dayCache and days outlive this fragment's view.
     */
    private val viewModel: ProgramFragmentViewModel by activityViewModels()
    private val navArgs: ProgramFragmentArgs by navArgs()

    @Inject
    lateinit var bus: EventBus
    /**
     * Created once per fragment instance, so startDate, dayCount and layoutState carry over when
     * the view is recreated.
     */
    lateinit var adapter: ViewAdapter
    /**
     * Index of the page for the current date, clamped to the last page when the program has
     * already ended.
     */
    var currentPosition = 0
    @JvmField
    var pendingPosition: Int? = null
    lateinit var formatter: DateTimeFormatter

    inner class ViewAdapter : RecyclerView.Adapter<ViewAdapter.ViewHolder>() {
        /**
         * Date of page 0; page n shows startDate plus n days.
         */
        var startDate = LocalDate()
        /**
         * Set to the latest plan end date rather than the current date, and passed to every page's
         * DayPlanAdapter as its date.
         */
        var today = LocalDate()
        var dayCount = 0
        var dateRange: Pair<LocalDate, LocalDate>? = null
        /**
         * Inner list layout state captured just before navigating to exercise details.
         */
        var layoutState: Parcelable? = null
        /**
         * Shared by every page's inner RecyclerView, so item views recycle across days.
         */
        val recycledViewPool = RecyclerView.RecycledViewPool()

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            // The day data this holder observes at the moment, kept so a rebind can detach the old
            // observer first.
            var liveData: LiveData<DayState>? = null
            val recycler: RecyclerView
            val progress: CircularProgressIndicator
            val itemAdapter: DayPlanAdapter
            lateinit var observer: Observer<DayState>

            init {
                val binding = ViewDayBinding.bind(itemView)
                recycler = binding.recycler
                progress = binding.progress
                itemAdapter = DayPlanAdapter()
                // Each DayState delivery hides the spinner and replaces the adapter content.
                observer = Observer {
                    progress.gone()
                    itemAdapter.content = it
                }
                // Two columns; ExerciseSpanSizeLookup reads itemAdapter to decide how many columns
                // each item spans.
                recycler.layoutManager = GridLayoutManager(context, 2).apply {
                    spanSizeLookup = ExerciseSpanSizeLookup(itemAdapter)
                }
                recycler.adapter = itemAdapter
                recycler.addItemDecoration(ItemSpacingDecoration())
                recycler.setRecycledViewPool(recycledViewPool)

                // Routes onDayChange the same way the clickRelay collector below does, but reads
                // items[position] and navigates to the R.id.exercise_details destination rather
                // than the action.
                itemAdapter.dayPlanListener = object : DayPlanAdapter.DayPlanListener {
                    override fun onDayChange(position: Int) {
                        try {
                            // Null when the row is off screen; the cast below then throws and the
                            // catch drops the tap.
                            val holder = recycler.findViewHolderForAdapterPosition(position)
                            when (val item = itemAdapter.items[position]) {
                                is ProgramDayExercise -> {
                                    val binding = (holder as ExerciseCardAdapter.ExerciseCardViewHolder).binding
                                    val extras = FragmentNavigatorExtras(
                                        Pair(
                                            (binding.image as ConstraintLayout),
                                            "exercise_detail_content"
                                        )
                                    )
                                    val bundle = ExerciseDetailFragmentArgs(item.id, false).toBundle()
                                    // Saving state and setting refreshing makes
                                    // onViewStateRestored postpone the enter transition on return,
                                    // giving the shared image time to appear.
                                    layoutState = recycler.layoutManager!!.onSaveInstanceState()
                                    viewModel.refreshing = true
                                    findNavController().navigate(
                                        R.id.exercise_details,
                                        bundle,
                                        null,
                                        extras
                                    )
                                }
                                is EducationalContent -> {
                                    // Only "attachment" and "video" types navigate; any other type
                                    // leaves the screen as is.
                                    if (item.type == "attachment") {
                                        val bundle = EducationalContentArgs(item.id).toBundle()
                                        findNavController().navigate(
                                            R.id.pdf_reader,
                                            bundle
                                        )
                                    } else if (item.type == "video") {
                                        // The media player receives the attachment URL under the
                                        // "URI" key.
                                        val bundle = bundleOf(Pair("URI", item.attachmentUrl))
                                        findNavController().navigate(
                                            R.id.media_player,
                                            bundle
                                        )
                                    }
                                }
                                is PendingSurvey -> {
                                    findNavController().navigate(R.id.survey_root, SurveyArgs(item.entryId).toBundle())
                                }
                                is AdditionalInfoAdapter.AdditionalInfoItem -> {
                                    findNavController().navigate(R.id.educational_content)
                                }
                            }
                        } catch (e: Exception) {
                            // Ignored
                        }
                    }
                }

                // One collector per view holder, running in the view's lifecycleScope until
                // the fragment's view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // Each emission is an adapter position inside this page's inner list.
                    itemAdapter.clickRelay.collect { position ->
                        try {
                            val holder = recycler.findViewHolderForAdapterPosition(position)
                            when (val item = itemAdapter.itemAt(position)) {
                                is ProgramDayExercise -> {
                                    val binding = (holder as ExerciseCardAdapter.ExerciseCardViewHolder).binding
                                    val extras = FragmentNavigatorExtras(
                                        Pair(
                                            binding.image,
                                            "exercise_detail_content"
                                        )
                                    )
                                    // Dims the tapped card's title to 30% opacity before the
                                    // shared-element navigation starts.
                                    holder.title.alpha = 0.3f
                                    val bundle = ExerciseDetailFragmentArgs(item.id, false).toBundle()
                                    layoutState = recycler.layoutManager!!.onSaveInstanceState()
                                    viewModel.refreshing = true
                                    findNavController().navigate(
                                        R.id.action_programFragment_to_exercise_details,
                                        bundle,
                                        null,
                                        extras
                                    )
                                }
                                is EducationalContent -> {
                                    if (item.type == "attachment") {
                                        val bundle = EducationalContentArgs(item.id).toBundle()
                                        findNavController().navigate(
                                            R.id.pdf_reader,
                                            bundle
                                        )
                                    } else if (item.type == "video") {
                                        val bundle = bundleOf(Pair("URI", item.attachmentUrl))
                                        findNavController().navigate(
                                            R.id.media_player,
                                            bundle
                                        )
                                    }
                                }
                                is PendingSurvey -> {
                                    findNavController().navigate(
                                        R.id.survey_root,
                                        SurveyArgs(item.entryId).toBundle()
                                    )
                                }
                                is AdditionalInfoAdapter.AdditionalInfoItem -> {
                                    findNavController().navigate(R.id.educational_content)
                                }
                            }
                        } catch (e: Exception) {
                            // Ignored
                        }
                    }
                }
            }
        }

        /**
         * Every page uses the same view_day layout; content differs only through the bound day
         * data.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_day, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Position 3, for example, maps to startDate plus 3 days.
            val date = startDate.plusDays(position)
            // Spinner shown and items cleared so a recycled page does not show the previous day
            // while the new data loads.
            holder.progress.show()
            holder.itemAdapter.items = null

            holder.itemAdapter.date = today
            // Detaching first keeps a recycled holder from receiving updates for two days at once.
            holder.liveData?.removeObserver(holder.observer)
            // dayCache must hold an entry for every date in range; a missing date throws here.
            val data = viewModel.dayCache[date]!!

            holder.liveData = data
            // If the LiveData already holds a value it is delivered straight away, hiding the
            // spinner on this bind.
            data.observe(viewLifecycleOwner, holder.observer)
        }

        override fun getItemCount(): Int {
            return dayCount
        }
    }

    /**
     * Title is string 1 followed by string 2 in presenceGreen when present, or string 3 in the
     * disabled color otherwise; mColorInactive holds the color resource and mColorActive holds the
     * text.
     */
    private fun updatePresenceTitle(isPresent: Boolean) {
        val presentText = requireContext().getString(R.string.provider_presence_title_1)
        val mStatusText = resources.getString(R.string.provider_presence_title_2)
        val mStatusTextNoPresence = resources.getString(R.string.provider_presence_title_3)
        val mColorInactive = if (isPresent) R.color.presenceGreen else R.color.disabled
        val mColorActive = if (!isPresent) mStatusTextNoPresence else mStatusText

        val builder = SpannableStringBuilder()
        builder.append(presentText)

        builder.append(
            mColorActive,
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), mColorInactive)),
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding!!.providerStatus.title.text = builder
    }

    /**
     * Fades in over 400 ms and slides back along the X axis when popped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough().apply { duration = 400 }
        exitTransition = MaterialFadeThrough()
        reenterTransition = MaterialFadeThrough()
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (resources.getBoolean(R.bool.use_today_screen)) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.rf_fragment_program, container, false)
        binding = RfFragmentProgramBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs on every view creation, so each listener and observer here is attached once per view.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // When logged out it navigates to the login graph, clearing the back stack through
        // app_root; the setup below still runs.
        if (!viewModel.sessionController.isLoggedIn()) {
            findNavController().navigate(
                R.id.login_graph,
                null,
                navOptions {
                    popUpTo(R.id.app_root) {
                        inclusive = true
                    }
                })
        }
        setupToolbar()
        setLoading(true)
        // refreshing is set when leaving for exercise details; the enter transition waits up to
        // 200 ms or until startPostponedEnterTransition at the end.
        if (viewModel.refreshing) {
            postponeEnterTransition(200, TimeUnit.MILLISECONDS)
        }

        // Short locale date pattern; for "M/d/yy" the steps below give "M.d.yy", then "M.d", then
        // "M.dd".
        var pattern = DateTimeFormat.patternForStyle(
            "S-",
            ConfigurationCompat.getLocales(requireContext().resources.configuration).get(0)
        )
        pattern = pattern.replace("/", ".").replace("-", ".")
        // Remove the year
        pattern = ".y+".toRegex().replace(pattern, "")
        // Force a two-digit day
        pattern = ".d$".toRegex().replace(pattern, ".dd")
        formatter = DateTimeFormat.forPattern(pattern)

        // Sets the pager's offscreen page limit to -1, the value of RecyclerView.NO_POSITION.
        binding!!.viewPager.offscreenPageLimit = RecyclerView.NO_POSITION

        // Reuse keeps the adapter's dates, count and saved layout across view recreation.
        if (!::adapter.isInitialized) {
            adapter = ViewAdapter()
        }

        // The pager does not restore its own page; pendingPosition decides it.
        binding!!.viewPager.isSaveEnabled = false
        binding!!.viewPager.adapter = adapter
        // Each tab is labelled with its page's date through the formatter built above.
        binding!!.tabRecycler.setUpWithViewPager(binding!!.viewPager) { position ->
            formatter.print(adapter.startDate.plusDays(position))
        }

        // Setup the swipe refresh layout
        binding!!.refresh.setOnRefreshListener {
            // Runs in the fragment's scope, so the view may be gone on completion; the safe calls
            // skip the update then.
            lifecycleScope.launch {
                viewModel.refresh()
                binding?.refresh?.isRefreshing = false
            }
        }
        binding!!.viewPager.registerOnPageChangeCallback(PageChangeListener(this))

        // Starts with the not-present text until presence data arrives.
        updatePresenceTitle(false)

        // Observe provider presence
        viewModel.toLiveData(viewModel.providerPresenceController.loading).observe(
            viewLifecycleOwner,
            Observer { update ->
                update?.let {
                    updatePresenceTitle(it)
                }
            })

        viewModel.days!!.observe(viewLifecycleOwner, Observer {
            it?.let { list ->
                binding!!.progress.gone()
                // Earliest start and latest end over all plans; an empty list makes both the
                // current date.
                val start = list.map { plan -> plan.startDate }.minByOrNull { it.millis }?.toLocalDate() ?: LocalDate()
                val end = list.map { plan -> plan.endDate }.maxByOrNull { it.millis }?.toLocalDate() ?: LocalDate()
                adapter.run {
                    dateRange = start to end
                    dateRange!!.also { (dayStart, dayEnd) ->
                        today = dayEnd
                        // For a Monday start and a Wednesday end this gives 3 pages; if the
                        // current date is after Wednesday it becomes 4 so the current day still
                        // has a page.
                        var diff = Days.daysBetween(dayStart, dayEnd.plusDays(1)).days
                        if (LocalDate().isAfter(dayEnd)) {
                            // Extend the page count by one
                            diff++
                        }
                        // Resets only when the range or count changes, so repeated emissions do
                        // not rebind every page.
                        if (!start.isEqual(startDate) || dayCount != diff) {
                            startDate = start
                            dayCount = diff
                            notifyDataSetChanged()
                        }
                    }
                }
                // invisible keeps the pager and tabs in the layout while the presence panel shows
                // in their place.
                if (list.isEmpty()) {
                    binding!!.tabRecycler.invisible()
                    binding!!.viewPager.invisible()
                    binding!!.providerStatus.presence.show()
                } else {
                    binding!!.tabRecycler.show()
                    binding!!.viewPager.show()
                    binding!!.providerStatus.presence.gone()
                }

                val pendingPosition = pendingPosition
                // Days from start to now, clamped to the last page: with start ten days ago and 4
                // pages, current becomes 3.
                var current = Days.daysBetween(start, LocalDate()).days
                if (current + 1 > binding!!.viewPager.adapter!!.itemCount)
                    current = binding!!.viewPager.adapter!!.itemCount - 1
                if (currentPosition != current) {
                    // If the pending page was still the old current page, it follows to the new
                    // one.
                    if (pendingPosition != null && pendingPosition == currentPosition)
                        this.pendingPosition = current
                    currentPosition = current
                }

                // On the first update, navArgs.targetPage wins unless it is -1.
                if (this.pendingPosition == null) {
                    this.pendingPosition = if (navArgs.targetPage != RecyclerView.NO_POSITION) {
                        navArgs.targetPage
                    } else {
                        currentPosition
                    }
                }
                // Jumps without animation.
                this.pendingPosition?.let { binding!!.viewPager.setCurrentItem(it, false) }
            }
        })
        // On a recreated view, reselects the pending page before days delivers again.
        pendingPosition?.let { binding!!.viewPager.setCurrentItem(it, false) }

        // A ResultsEvent for R.id.program scrolls back to the current day with animation;
        // launchFlow receives the flow to run it.
        bus.events
            .filterIsInstance<ResultsEvent>()
            .filter { it.itemId == R.id.program }
            .onEach { binding!!.viewPager.setCurrentItem(currentPosition, true) }
            .let(::launchFlow)
        // Releases the enter transition postponed above when refreshing was set.
        startPostponedEnterTransition()
    }
}
