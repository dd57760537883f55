/*
 * Shows a list of programs, each followed by its educational content and optional additional
 * comments, and opens a PDF reader or media player when a content item is tapped. onCreateView
 * inflates the layout and builds the binding. onViewStateRestored attaches the adapter and
 * spacing, handles clicks, and observes the combined program and content flows. onDestroyView
 * clears the binding. The binding is set only between onCreateView and onDestroyView, and
 * onViewStateRestored dereferences it with !!, so it must run while a view exists.
 */
package com.valtarel.ui.educational_content

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.lantalia.valtarel.nuffield.R
import app.binding.ListLayout
import app.education.AdditionalInformationDelegate
import education.BaseListFragment
import app.education.HeaderDelegate
import app.education.ProgramEduAdapter
import app.education.ProgramEduContent
import app.valtarel.model.EducationalContent
import reader.EducationalContentArgs
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach

class EducationalContentFragment : BaseListFragment() {

    val viewModel: EducationalContentViewModel by viewModels<EducationalContentViewModel>()

    var binding: ListLayout? = null
    /**
     * One adapter per fragment instance, so it outlives individual view hierarchies and is
     * reattached in onViewStateRestored.
     */
    private val adapter: ProgramEduAdapter = ProgramEduAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.rf_fragment_educational_content, container, false)
        // id tracks the lookup in progress, so a failure can report exactly which view is missing.
        var id = R.id.recycler
        val list = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (list != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id)
            if (toolbar != null) {
                binding = ListLayout(view as ConstraintLayout, list, toolbar, 1)
                return binding!!.root
            }
        }
        // Reached when either lookup fails; id still holds the failed ID, e.g. toolbar when the
        // recycler was found but the toolbar was not.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        binding = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        binding!!.list.adapter = adapter
        binding!!.list.addItemDecoration(SpacingItemDecoration())
        collectFlow(adapter.clickEvents.onEach { item ->
            if (item is EducationalContent) {
                // Only "attachment" and "video" navigate; taps on items of any other type do
                // nothing.
                when (item.type) {
                    "attachment" -> {
                        // The reader receives only the content id.
                        val bundle = EducationalContentArgs(item.id).toBundle()
                        NavHostFragment.findNavController(this@EducationalContentFragment)
                            .navigate(R.id.action_educational_content_to_pdf_reader, bundle)
                    }
                    "video" -> {
                        val bundle = Bundle()
                        // The media player receives the attachment URL under the "URI" key.
                        bundle.putParcelable("URI", item.attachmentUrl);
                        NavHostFragment.findNavController(this@EducationalContentFragment)
                            .navigate(R.id.action_educational_content_to_media_player, bundle)
                    }
                }
            }
        })

        // Pairs each program with its educational content and drops programs with nothing to show
        viewModel.toLiveData(combine(viewModel.programRepository.devices,
            viewModel.repository.getUpcoming(),
            { ls, lc ->
                val map = lc.groupBy { it.programId }

                // A program with no matching content gets an empty list and survives only if it
                // has additional comments; e.g. content for A, A and none for B yields A with two
                // items, and B only if B has comments.
                ls.map { ProgramEduContent(it, map[it.id] ?: listOf()) }
                    .filter { it.eduContent.isNotEmpty() || it.program.additionalComments != null }

            })).observe(viewLifecycleOwner, { ls ->
            if (ls == null) return@observe
            adapter.programEduContents = ls
            // Flattens each program into a header, its content items, then an
            // additional-information row when comments exist.
            val items = mutableListOf<Any>()
            adapter.programEduContents.forEach { cpc ->
                items.add(HeaderDelegate.Item(cpc.program))
                items.addAll(cpc.eduContent)
                cpc.program.additionalComments?.let {
                    items.add(AdditionalInformationDelegate.AdditionalInformation(it))
                }
            }
            adapter.items = items
            // The whole list is rebound on every emission.
            adapter.notifyDataSetChanged()
        })
    }

    /**
     * Gives every item the same insets: horizontal margin left and right, vertical offset on top,
     * nothing at the bottom.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val index = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            // Clears any earlier values before setting the margins.
            outRect.set(0, 0, 0, 0)
            val marginHorizontal =
                parent.context.resources.getDimensionPixelSize(R.dimen.rf_horizontal_margin)
            val marginTop =
                parent.context.resources.getDimensionPixelOffset(R.dimen.rf_today_tile_vertical_offset)
            outRect.left = marginHorizontal
            outRect.right = marginHorizontal
            outRect.top = marginTop
        }
    }
}
