/*
 * Drives the intake model step: it inflates the layout, binds the required views by ID, and in
 * onViewStateRestored connects a list adapter to view-model state and to user actions. Part data
 * is created and fetched only when the view model has none, then observed to refill the adapter.
 * Adapter actions toggle side or gender, or select an area; selecting stores the area in the view
 * model and sets inProgress, which enables the primary button. That button calls proceed and then
 * navigates, and the toolbar menu follows the therapist-skip flag.
 */
package com.valtarel.ui.autointake.fragments.model

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.lantalia.valtarel.nuffield.databinding.RfFragmentIntakeModelBinding
import app.intake.model.IntakeFragmentBase
import com.valtarel.network.model.intake.IntakeArea
import com.lantalia.valtarel.core.util.clicks
import com.lantalia.valtarel.core.util.itemClicks
import com.lantalia.valtarel.nuffield.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.onEach

/**
 * Displays a model based view.
 *
 */
class IntakeModelFragment : IntakeFragmentBase() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below relies on being
     * called inside that window.
     */
    private var binding: RfFragmentIntakeModelBinding? = null



    /**
     * Kept as the delegate so the getter resolves the same view model across view recreation.
     */
    private val viewModelDelegate = viewModels<IntakeModelViewModel>()
    private val viewModel get() = viewModelDelegate.value
    /**
     * Created with the fragment rather than the view, so its flags and items survive view
     * recreation and are reattached in onViewStateRestored.
     */
    private val adapter = IntakeModelAdapter()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.rf_fragment_intake_model, container, false)

        // Each lookup throws with the resource name when the ID is absent, so a layout mismatch
        // fails at inflation rather than later.
        val bindings = RfFragmentIntakeModelBinding(
            view = view,
            primary = view.findViewById(R.id.bottom_control_next) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bottom_control_next)}"),
            bottomControls = view.findViewById(R.id.bottom_controls) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bottom_controls)}"),
            label = view.findViewById(R.id.part_name) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.part_name)}"),
            progress = view.findViewById(R.id.recycler) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.recycler)}"),
            footer = view.findViewById(R.id.toolbar) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.toolbar)}")
        )
        binding = bindings

        return bindings.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed, matching the window in which
        // binding is non-null.
        binding = null
    }



    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        binding!!.progress.adapter = adapter


        viewModel.run {
            // parts is null only on this view model's first use, so the fetch is launched once and
            // a recreated view reuses loaded data.
            if (parts==null){
                parts = MutableLiveData()

                uiScope().launch { fetchParts() }
            }
            parts!!.observe(viewLifecycleOwner, {
                if (it!=null) {
                    adapter.areas = it.areas
                    adapter.rebuildItems()

                    // Only on a fresh start does the stored showFront value apply, defaulting to
                    // true when settings or the flag is null; after a restore the adapter keeps
                    // its current side.
                    if (savedInstanceState == null) {
                        val settings = viewModel.controller.settings
                        adapter.sideEnabled = settings?.showFront ?: true
                        adapter.rebuildItems()
                    }
                }
            })
        }

        // Read back from the controller on each restore, so a gender toggle written there persists
        // across view recreation.
        adapter.genderEnabled = viewModel.controller.genderEnabled
        adapter.rebuildItems()




        launchFlow(adapter.actionChannel.onEach{

            when(it.type){

                IntakeModelAdapter.ActionType.TOGGLE_SIDE -> {

                    // The side toggle stays in the adapter and, unlike gender, is not written to
                    // the controller.
                    adapter.sideEnabled = !adapter.sideEnabled
                    adapter.rebuildItems()
                }

                IntakeModelAdapter.ActionType.TOGGLE_GENDER -> {
                    adapter.genderEnabled = !adapter.genderEnabled
                    adapter.rebuildItems()
                    viewModel.controller.genderEnabled = adapter.genderEnabled
                }

                IntakeModelAdapter.ActionType.SELECT_PART -> {
                    // Header and selection are set before the rebuild so the rebuilt items show
                    // the chosen part.
                    adapter.headerTitle = it.systemName
                    adapter.actionHandler.selectedName = it.systemName

                    adapter.rebuildItems()

                    val system = it.systemName!!

                    // An area is matched by systemName; with no match the label and view model
                    // stay unchanged.
                    val area = adapter.areas.find { it.systemName == system }
                    if (area!=null){
                        binding!!.label.text = area.name
                        selectArea(area)
                    }

                }
                IntakeModelAdapter.ActionType.SELECT_AREA -> {

                    // position indexes the current items list and the item there must be an
                    // IntakeArea, or the cast throws.
                    val area = adapter.items[it.position!!] as IntakeArea

                    adapter.headerTitle = area.systemName
                    adapter.actionHandler.selectedName = area.systemName

                    adapter.rebuildItems()
                    binding!!.label.text = area.name

                    selectArea(area)

                }
                else ->{
                }

            }

        })


        // A null value leaves the button unchanged.
        viewModel.inProgress.observe(viewLifecycleOwner,{

            if (it!=null) binding!!.primary.isEnabled = it!!
        })



        viewModel.toLiveData(viewModel.controller.therapistSkip()).observe(viewLifecycleOwner,{
            if (it!=null) {

                // The menu is cleared first so each change replaces it instead of appending items.
                binding!!.footer.menu.clear()
                if (it == true && resources.getBoolean(R.bool.ai_show_therapist_button))
                    binding!!.footer.inflateMenu(R.menu.rf_menu_area_chooser)
                else
                    binding!!.footer.inflateMenu(R.menu.rf_menu_intake_base)
            }
        })
        launchFlow(binding!!.footer.itemClicks {

            when(it.itemId){
                R.id.action_therapist -> navigateToDirectory()
                R.id.intake_exit -> navigateToExit()
            }

        })

        launchFlow(binding!!.primary.clicks {

            //proceed
            uiScope().launch {

                // Cancellation is rethrown so coroutine cancellation propagates; any other failure
                // is logged and no navigation happens.
                try {

                    val intake = viewModel.proceed()

                    navigateToIntakeStep(intake)
                }
                catch (e : CancellationException){
                    throw e
                }
                catch (e : Exception){
                    Log.e("IntakeModelFragment", "Proceeding from the model step failed", e)
                }

            }
        })

    }



    /**
     * Setting inProgress to true enables the primary button through the observer above.
     */
    private fun selectArea(area: IntakeArea){
        viewModel.run {
            selectedArea = area
            inProgress.value = true
        }
    }

    companion object{
        const val ZERO_VALUE : Int = 0
    }
}
