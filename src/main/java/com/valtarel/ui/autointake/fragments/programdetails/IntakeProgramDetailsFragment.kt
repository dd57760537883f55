/*
 * Shows one intake program and its protocol items in a two-column grid. Tapping an item opens the
 * media player, and for a registered intake session a toolbar action assigns the program and moves
 * on to the login graph. onCreateView only inflates and builds the binding. onViewStateRestored
 * does all the wiring and relies on that binding still being set, and onDestroyView clears it. The
 * program comes from a view model scoped to the program-details navigation graph, so destinations
 * inside that graph share one instance.
 */
package com.valtarel.ui.autointake.fragments.programdetails

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.di.LoginGraphArgs
import app.binding.ListLayout
import app.dayplan.ItemSpacingDecoration
import com.google.android.material.appbar.MaterialToolbar
import com.lantalia.valtarel.core.util.itemClicks
import com.lantalia.valtarel.nuffield.R
import education.BaseListFragment
import androidx.lifecycle.lifecycleScope
import intake.ProgramDetailsAdapter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger

class IntakeProgramDetailsFragment : BaseListFragment() {
    var binding: ListLayout? = null
    private val viewModel: IntakeProgramDetailsViewModel by navGraphViewModels(R.id.intake_program_details) {
        defaultViewModelProviderFactory
    }

    private val adapter = ProgramDetailsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.rf_fragment_intake_program_details, container, false)
        // id is reassigned before each lookup, so when a lookup fails the exception names the view
        // that was actually missing.
        var id = R.id.recycler
        val list = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (list != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id)
            if (toolbar != null) {
                binding = ListLayout(view as ConstraintLayout, list, toolbar, 3)
                return binding!!.root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Safe to dereference here because this callback runs after onCreateView has set binding
        // and before onDestroyView clears it.
        binding!!.list.adapter = adapter
        collectFlow(
            adapter.itemClicks
                .catch { Logger.error(it) }
                .onEach { item ->
                    val bundle = Bundle()
                    bundle.putParcelable(
                        "URI",
                        Uri.parse(item.videoUrl ?: item.attachmentUrl)
                    )
                    findNavController().navigate(R.id.media_player, bundle)
                }
        )
        binding!!.list.layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Each position's span, out of the grid's 2 columns, is whatever
                    // adapterForItem returns for that position in items.
                    return adapter.concatAdapter.adapterForItem(
                        adapter.items,
                        position
                    )
                }
            }
        }
        binding!!.list.addItemDecoration(
            ItemSpacingDecoration()
        )
        adapter.program = viewModel.program
        // The program itself becomes entry 0, followed by its protocol items, so a program with 3
        // items gives a list of 4.
        adapter.items = ArrayList<Any>().apply {
            val p = adapter.program
            if (p != null) {
                add(p)
                addAll(p.protocol.items)
            }
        }
        // The whole list is replaced at once, so the adapter is told that all of its data changed
        // rather than given item ranges.
        adapter.notifyDataSetChanged()
        // The menu that carries the assign action is added only for a registered intake, and
        // otherwise the toolbar has no item to click.
        if (viewModel.session.intake?.registered == true) {
            binding!!.toolbar.inflateMenu(R.menu.rf_intake_program_details)
        }
        collectFlow(binding!!.toolbar.itemClicks {
            // Running in lifecycleScope ties the assign call to the fragment's lifecycle, and
            // navigation happens only after the code has been returned.
            lifecycleScope.launch {
                try {
                    val code = viewModel.assign()
                    findNavController().navigate(
                        R.id.login_graph,
                        LoginGraphArgs(code).toBundle()
                    )
                } catch (e: Exception) {
                    // Failures are logged and the screen stays as it is.
                    Logger.error(e)
                }
            }
        })
    }

    fun onBackPressed() {
        // Pops a single destination off this controller's back stack.
        findNavController().popBackStack()
    }
}
