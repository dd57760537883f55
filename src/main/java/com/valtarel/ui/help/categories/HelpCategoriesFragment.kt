/*
 * Shows the help categories loaded by HelpCategoriesViewModel, with a progress indicator while
 * they load, and opens the article list for a tapped category. The view binding exists only
 * between onCreateView and onDestroyView. Because onViewStateRestored runs after the view is
 * created, the list setup, the LiveData observer and the click flow are all wired there.
 */
package com.valtarel.ui.help.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import fragmentbase.BaseFragment
import com.lantalia.valtarel.nuffield.databinding.RfFragmentHelpBinding
import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.core.util.show
import app.help.HelpAdapter
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class HelpCategoriesFragment : Hilt_HelpCategoriesFragment() {

    private val viewModel: HelpCategoriesViewModel by viewModels()

    /**
     * Non-null only while the view exists; every !! below relies on running inside that window.
     */
    private var binding: RfFragmentHelpBinding? = null

    /**
     * Created with the fragment rather than the view, so it keeps its items when the view is
     * recreated and is simply reattached to the new RecyclerView.
     */
    private val adapter = HelpAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterTransition = MaterialFadeThrough()
        // Forward is true on exit and false on reenter, so the shared-axis motion reverses when
        // the user comes back.
        exitTransition =
            MaterialSharedAxis(
                0,
                true
            )
        reenterTransition =
            MaterialSharedAxis(
                0,
                false
            )
        returnTransition = MaterialFadeThrough()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = RfFragmentHelpBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment holds no reference to the destroyed view hierarchy.
        binding = null
    }


    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        binding!!.recycler.layoutManager = LinearLayoutManager(context)
        binding!!.recycler.adapter = adapter

        // Tied to viewLifecycleOwner, so the observer is removed with the view. The view model
        // keeps the same LiveData, so a recreated view receives the last state without a new
        // request.
        viewModel.getHelpCategories().observe(viewLifecycleOwner, object : Observer<HelpCategoriesViewModel.Data> {
            override fun onChanged(data: HelpCategoriesViewModel.Data) {
                if (data != null) {
                    when (data.status) {
                        HelpCategoriesViewModel.Data.Status.LOADING -> {
                            binding!!.progress.show()
                        }
                        HelpCategoriesViewModel.Data.Status.SUCCESS -> {
                            // Replaces the whole list: each category's id and name become one
                            // HelpItem, and the full adapter is then refreshed.
                            adapter.items = data.categories.map { HelpAdapter.HelpItem(it.id, it.name) }
                            adapter.notifyDataSetChanged()
                            binding!!.progress.gone()
                        }
                        // On failure, whatever items are already shown stay in place; only the
                        // spinner is hidden.
                        HelpCategoriesViewModel.Data.Status.FAIL -> {
                            binding!!.progress.gone()
                        }
                    }
                }
            }
        })

        launchFlow(
            adapter.clickEvents
                .debounce(120)
                .onEach {
                    findNavController().navigate(
                        HelpCategoriesFragmentDirections.actionHelpCategoriesToHelpArticleList(it)
                    )
                }
        )
    }
}
