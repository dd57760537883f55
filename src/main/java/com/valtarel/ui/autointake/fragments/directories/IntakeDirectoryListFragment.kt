/*
 * Screen that lists intake practices and lets the user open one, change the search location, or
 * change the distance. The view model's practices LiveData feeds the adapter. Clicks come back
 * through adapter.actions and are routed here: a practice opens its detail screen, the location
 * action opens a chooser dialog, and distance changes pass through distanceFlow to the view model.
 * Setup runs in onViewStateRestored, after the base class has registered its back handler.
 */
package com.valtarel.ui.autointake.fragments.directories

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.binding.ListLayout
import app.intake2.DialogButtonListener
import app.navigation.IntakePracticeDetailFragmentArgs
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.valtarel.network.model.intake.IntakePractice
import com.valtarel.ui.autointake.fragments.BaseIntakeFragment
import com.lantalia.valtarel.core.util.itemClicks
import com.lantalia.valtarel.nuffield.R
import app.events.EventChannelFactory
import dagger.hilt.android.AndroidEntryPoint
import relay.accept
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint(BaseIntakeFragment::class)
class IntakeDirectoryListFragment : Hilt_IntakeDirectoryListFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! use relies on that
     * window.
     */
    private var binding: ListLayout? = null
    val viewModel: IntakeDirectoryListViewModel by viewModels()
    val adapter = IntakeDirectoryAdapter()
    lateinit var locationClient: FusedLocationProviderClient
    private val handler = Handler()
    private val distanceFlow = EventChannelFactory.create<Int>(extraBufferCapacity = 1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.rf_fragment_intake_directories, container, false)
        binding = ListLayout.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Drops any pending handler messages so none run after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        locationClient = LocationServices.getFusedLocationProviderClient(requireContext())

        binding!!.list.adapter = adapter
        // Seeds the header from the session's current intake and the view model's zipcode before
        // any practices load.
        adapter.apply {
            directoryMessage = viewModel.session.intake?.directoryMessage
            location = viewModel.zipcode
            rebuildItems()
        }

        viewModel.practices.observe(viewLifecycleOwner) {
            // Null emissions are ignored, so the list keeps its last practices.
            if (it == null) return@observe
            adapter.practices = it
            adapter.rebuildItems()
        }

        launchFlow(adapter.actions
            .onEach { (type, directory, distance) ->
                when (type) {
                    IntakeDirectoryAdapter.ActionType.DIRECTORY -> {
                        // directory is an adapter position that indexes items directly; the cast
                        // holds only from position 1 up, where practices sit.
                        val practice = adapter.items[directory!!] as IntakePractice
                        NavHostFragment.findNavController(this).navigate(
                            R.id.intake_practice_details,
                            IntakePracticeDetailFragmentArgs(practice).toBundle(),
                        )
                    }

                    IntakeDirectoryAdapter.ActionType.TOGGLE_LOCATION -> {
                        val options = resources.getStringArray(
                            R.array.ai_choose_location_dialog_choices
                        )
                        // Preselects the first choice when no zipcode is set, and the second
                        // otherwise.
                        val choice = if (viewModel.zipcode == null) 0 else 1

                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.ai_choose_location_dialog_title)
                            .setSingleChoiceItems(
                                R.array.ai_choose_location_dialog_choices,
                                choice,
                                DialogButtonListener(this)
                            )
                            .show()
                    }

                    IntakeDirectoryAdapter.ActionType.DISTANCE -> {
                        // The distance goes to the view model through distanceFlow; the adapter
                        // field changes the header only on the next rebuildItems.
                        distanceFlow.accept(distance!!)
                        adapter.distance = distance
                    }
                }
            })

        launchFlow(distanceFlow
            .filterNotNull()
            .onEach { distance ->
                // the view model's distance is offset by 3 from the selected value
                if (viewModel.distance != distance + 3) {
                    viewModel.distance = distance + 3
                    viewModel.distance()
                }
            })

        binding!!.toolbar.apply {
            inflateMenu(R.menu.rf_menu_intake_base)

            // Only the intake_exit menu item is handled; other items do nothing.
            launchFlow(itemClicks {
                when (it.itemId) {
                    R.id.intake_exit -> navigateToExit()
                }
            })
        }
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }
}
