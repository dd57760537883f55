/*
 * Shows the intake programs in a list and reacts to the user's choices. The view model's program
 * LiveData fills the adapter, and the therapist-skip flag picks which toolbar menu is shown.
 * Debounced list clicks open the details screen for the chosen program, and toolbar clicks go to
 * the directory or to exit. The binding is only valid between onCreateView and onDestroyView.
 */
package com.valtarel.ui.autointake.fragments.programs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.ListLayout
import com.lantalia.valtarel.core.util.itemClicks
import com.lantalia.valtarel.nuffield.R
import hilt.intake.HiltIntakeProgramsFragment
import hilt.intake.ProgramsAdapter
import intake.IntakeProgramDetailsFragmentArgs
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach

class IntakeProgramsFragment : HiltIntakeProgramsFragment() {
    var binding: ListLayout? = null
    private val viewModel: IntakeProgramsViewModel by viewModels()

    private val adapter = ProgramsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.rf_fragment_intake_programs, container, false)
        binding = ListLayout.bind(root)
        return root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // This wiring runs after onCreateView has set binding, so the non-null assertion holds
        // here.
        binding!!.list.adapter = adapter

        viewModel.programs.observe(viewLifecycleOwner) {
            // A null emission is ignored and the adapter keeps its previous list.
            adapter.programs = it ?: return@observe
            adapter.notifyDataSetChanged()
        }
        viewModel.toLiveData(viewModel.session.therapistSkip()).observe(viewLifecycleOwner) {
            val visible = it ?: return@observe

            // The menu is cleared first so that repeated emissions replace the menu instead of
            // stacking items on it.
            binding!!.toolbar.menu.clear()
            if (visible && resources.getBoolean(R.bool.ai_show_therapist_button)) {
                binding!!.toolbar.inflateMenu(R.menu.menu_intake_programs)
            } else {
                binding!!.toolbar.inflateMenu(R.menu.rf_menu_intake_base)
            }
        }
        // Only the last click in a burst less than 120 ms apart navigates, so a quick double tap
        // opens the details screen once.
        launchFlow(adapter.clicks.debounce(120L).onEach {
            findNavController().navigate(
                R.id.intake_program_details,
                IntakeProgramDetailsFragmentArgs(
                    adapter.programs[it]
                ).toBundle(),
                null,
                null
            )
        })
        launchFlow(binding!!.toolbar.itemClicks {
            if (it.itemId == R.id.action_therapist) {
                navigateToDirectory()
            } else if (it.itemId == R.id.intake_exit) {
                navigateToExit()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding a destroyed view; any later
        // binding!! access would throw.
        binding = null
    }
}
