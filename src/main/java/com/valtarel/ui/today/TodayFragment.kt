/*
 * Shows the home "today" screen as a two-column grid of tiles built by a TodayAdapter from the
 * brand configuration, the shared TodayViewModel's patient data and the intake settings.
 * onViewStateRestored does all the wiring. It may start a refresh, sets the adapter flags,
 * attaches the grid, and subscribes to several sources; each source sets one adapter property and
 * then calls rebuildItems. Tile clicks arrive from adapter.clickRelay as positions and are sent to
 * navigation destinations or a browser, depending on the login state at the moment of the click.
 * The view binding exists only between onCreateView and onDestroyView, and every binding!! access
 * relies on that window.
 */
package com.valtarel.ui.today

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.content.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import brand.LocalizedResourceResolver
import com.valtarel.config.BrandConfigController
import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfFragmentTodayBinding
import com.google.android.material.transition.MaterialFadeThrough
import bus.EventBus
import events.ResultsEvent
import grid.TodaySpanSizeLookup
import dagger.hilt.android.AndroidEntryPoint
import fragmentbase.BaseFragment
import app.today.TodayTileDecoration
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import survey.SurveyArgs
import org.joda.time.DateTime
import org.joda.time.Days
import app.home.tiles.AiCardAdapter
import app.home.tiles.ContactUsCardAdapter
import app.home.tiles.CustomTileAdapter
import app.home.tiles.EducationCardAdapter
import app.home.tiles.EducationCardAdapter2
import app.home.tiles.ExpandedEducationCardAdapter
import app.home.tiles.ProgramCardAdapter
import app.home.tiles.ProgramCardAdapter2
import app.home.tiles.ProgramCardExpandedAdapter
import app.home.tiles.PendingSurveyAdapter
import app.home.tiles.TodayAdapter
import app.valtarel.model.TimelineStats

@AndroidEntryPoint(BaseFragment::class)
class TodayFragment : Hilt_TodayFragment() {
    companion object {
        /**
         * Position that the list smooth-scrolls to when a ResultsEvent for the today item arrives
         * on the bus.
         */
        const val initialPosition = 0
    }
    @Inject
    lateinit var brandController: BrandConfigController

    @Inject
    lateinit var bus: EventBus

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view after its
     * view is destroyed.
     */
    private var binding: RfFragmentTodayBinding? = null
    /**
     * Scoped to the activity, so the same TodayViewModel instance is shared with the activity and
     * its other fragments and outlives this fragment's view.
     */
    private val viewModel by activityViewModels<TodayViewModel>()
    /**
     * Created once per fragment instance and kept when the view is recreated; its flags, config
     * and data are set again each time the view state is restored.
     */
    private val adapter = TodayAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment transitions
        enterTransition = MaterialFadeThrough().apply {
            duration = 400L
        }

        exitTransition = MaterialFadeThrough()
        reenterTransition = MaterialFadeThrough()
        returnTransition = MaterialFadeThrough()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RfFragmentTodayBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // A null bundle means a fresh start rather than a restore. A refresh is launched only on a
        // fresh start when there is no active session.
        if(savedInstanceState == null) {
            if(!viewModel.hasActiveSession()) {
                uiScope().launch {
                    viewModel.refresh()
                }
            }
        }

        adapter.loggedIn = viewModel.hasActiveSession()

        // True only when all four strings are blank; if, say, only the mail string has text,
        // contactOnly is false.
        adapter.contactOnly = listOf(R.string.website_url,
            R.string.mail,
            R.string.phone,
            R.string.bookvisit)
            .all { requireContext().getString(it).isNullOrBlank() }

        // Applies whatever config is already present so the first layout can use it; when the
        // value is null this is skipped and the configState observer below fills it in later.
        brandController.configState.value?.let {
            adapter.config = it.config
            adapter.rebuildItems()
            adapter.resource = LocalizedResourceResolver.resolve(it.config, context)
            adapter.rebuildItems()
        }

        // Two columns per row; the width of each item is decided by TodaySpanSizeLookup, which is
        // handed the adapter.
        val grid = GridLayoutManager(context, 2).apply {
            spanSizeLookup = TodaySpanSizeLookup(adapter)
        }

        binding!!.refresh.setOnRefreshListener {
            refreshAndStopSpinner()
        }

        launchFlow(
            adapter.clickRelay
                .map {
                    adapter.items[it]
                }
                .onEach {
                    // Login state is read from the session at click time, not from
                    // adapter.loggedIn, which was set when the view was restored.
                    val isLoggedIn = viewModel.session.isLoggedIn()
                    val nav = findNavController()
                    // When logged out, custom tiles open their URL, contact and AI tiles have their
                    // own destinations, and every other tile goes to login_graph.
                    if (!isLoggedIn) {
                        // A custom tile whose URL is null or empty does nothing; in this branch
                        // every type not listed explicitly goes to login_graph.
                        when(it) {
                            is CustomTileAdapter.CustomTileItem -> it.action.url?.takeIf { it.isNotEmpty() }
                                ?.let { startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(it))) }
                            is ContactUsCardAdapter.ContactUsItem ->nav.navigate(R.id.contact_login)
                            is AiCardAdapter.AiCardItem -> nav.navigate(R.id.ai_root)
                            else -> nav.navigate(R.id.login_graph)
                        }
                    } else {
                        // The when is a statement, so any item type not listed here is ignored on
                        // click.
                        when (it) {
                            is EducationCardAdapter.EducationItem -> nav.navigate(R.id.educational_content)
                            is ExpandedEducationCardAdapter.ExpandedEducationItem -> nav.navigate(R.id.educational_content)
                            is ProgramCardAdapter2.ProgramCardItem -> nav.navigate(R.id.program)
                            is ProgramCardExpandedAdapter.ExpandedCardItem -> nav.navigate(R.id.program)
                            is ProgramCardAdapter.ProgramCardItem -> nav.navigate(R.id.program)
                            is EducationCardAdapter2.EducationCardItem -> nav.navigate(R.id.educational_content)
                            is Message -> nav.navigate(R.id.messages)
                            is AiCardAdapter.AiCardItem -> nav.navigate(R.id.ai_root)
                            is PendingSurveyAdapter.PendingSurveyItem -> nav.navigate(
                                R.id.survey_root,
                                SurveyArgs(it.survey.entryId).toBundle()
                            )

                            is ContactUsCardAdapter.ContactUsItem -> nav.navigate(R.id.contact)
                            is CustomTileAdapter.CustomTileItem -> it.action.url
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(it))) }
                            is TimelineStats -> {
                                // The summary entry with the earliest startDate picks the
                                // program; a null or empty summary means no navigation.
                                val pi = (adapter.patientState?.summary)
                                // If the program started 10 days before this item's date,
                                // currentWeek is 10, since Days.daysBetween counts whole days. An
                                // item dated before the start gives a negative value.
                                val p = pi?.minByOrNull { it.program.startDate.millis }?.program
                                p?.startDate?.let { d ->
                                    val currentWeek =
                                        Days.daysBetween(d.toLocalDate(), it.date).days
                                    // open the program at the page for this item's date
                                    val args = Bundle().apply {
                                        // The computed offset is passed to the program destination
                                        // under the key targetPage.
                                        putInt("targetPage", currentWeek)
                                    }

                                    nav.navigate(R.id.program, args)
                                }
                            }
                        }
                    }
                }
        )

        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.addItemDecoration(TodayTileDecoration())
        binding!!.recyclerView.layoutManager = grid

        // Keeps the adapter in step with later config changes. Observing with viewLifecycleOwner
        // stops delivery once the view is destroyed.
        brandController.configState
            .filterNotNull()
            .asLiveData(lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) {
                it?.let {
                    adapter.config = it.config
                    adapter.rebuildItems()
                    adapter.resource = LocalizedResourceResolver.resolve(it.config, context)
                    adapter.rebuildItems()
                }
            }

        // For each non-null patient state, calls onContentLoaded, hides the progress indicator,
        // stores the state in the adapter, rebuilds the tiles and reports the current time to
        // viewModel.shown.
        viewModel.toLiveData(viewModel.data)
            .observe(viewLifecycleOwner) {
                it?.let {
                    onContentLoaded()
                    binding!!.progressIndicator.gone()
                    adapter.patientState = it
                    adapter.rebuildItems()
                    viewModel.shown(DateTime.now())
                }
            }

        // Whether custom intake is enabled becomes an adapter flag, followed by a rebuild of the
        // tiles.
        viewModel.toLiveData(
            viewModel.intakeSession.settingsFlow.filterNotNull()
        ).observe(viewLifecycleOwner) {
            it?.let {
                adapter.hasCustomIntake = it.enabled
                adapter.rebuildItems()
            }
        }

        // Only ResultsEvents whose itemId is the today item trigger the scroll back to
        // initialPosition.
        launchFlow(
            bus.events
                .filterIsInstance<ResultsEvent>()
                .filter {
                    it.itemId == R.id.today
                }
                .onEach {
                    binding!!.recyclerView.smoothScrollToPosition(initialPosition)
                }
        )

    }
    /**
     * Launched in the fragment's lifecycleScope. The pull-to-refresh spinner is cleared only after
     * refresh returns.
     */
    private fun refreshAndStopSpinner() = lifecycleScope.launch {
        viewModel.refresh()
        binding!!.refresh.isRefreshing = false
    }
}
