/*
 * Shows the help articles for one article id. The fragment builds Basic credentials, fetches the
 * articles from the Helpscout API once per navigation-graph-scoped view model, and lists them in a
 * RecyclerView. The result lives in the view model's helpArticles LiveData, so a recreated view
 * observes the cached Data instead of fetching again. Tapping an item opens the single-article
 * screen with its id.
 */
package com.valtarel.ui.help.articles

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import args.HelpArticleArgs
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.help.HelpAdapter
import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R
import help.HiltHelpFragmentBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Credentials
import com.google.android.material.transition.MaterialSharedAxis
import com.lantalia.valtarel.nuffield.databinding.RfFragmentHelpBinding

class HelpArticlesFragment : HiltHelpFragmentBase() {

    /**
     * Scoped to the help_article_list navigation graph, so this instance and its cached
     * helpArticles outlive the fragment's view.
     */
    private val viewModel by navGraphViewModels<HelpArticlesViewModel>(R.id.help_article_list) { defaultViewModelProviderFactory }
    private var _binding: RfFragmentHelpBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val adapter = HelpAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter and exit use the forward direction (true), while reenter and return use the
        // backward one (false), so the motion follows the navigation direction.
        enterTransition = MaterialSharedAxis(0, true)
        exitTransition = MaterialSharedAxis(0, true)
        reenterTransition = MaterialSharedAxis(0, false)
        returnTransition = MaterialSharedAxis(0, false)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RfFragmentHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        // A null LiveData means no load has started in this view-model scope. Later view
        // recreations skip the request and only observe the stored result.
        if (viewModel.helpArticles == null) {
            viewModel.helpArticles = MutableLiveData()
            val helpscoutConfig = viewModel.brandConfigController.configState
                .value?.config?.help?.helpscout
            // The Helpscout user from the brand config, falling back to the injected password
            val userToken: String = helpscoutConfig?.user ?: viewModel.password

            // Basic auth that uses the injected token as the user name and userToken as the
            // password.
            val auth = Credentials.basic(viewModel.token, userToken)

            viewModel.viewModelScope.launch {
                // Posts exactly one value: SUCCESS with the returned items, or FAIL with an empty
                // list when any Exception is caught and logged.
                viewModel.helpArticles?.postValue(
                    try {
                        val articles = withContext(Dispatchers.IO) {
                            viewModel.api.articles(auth, viewModel.articleId)
                        }
                        HelpArticlesViewModel.Data(
                            HelpArticlesViewModel.Data.Status.SUCCESS,
                            articles.articles.items
                        )
                    } catch (exception: Exception) {
                        Log.e("HelpArticlesFragment", "Loading help articles failed", exception)
                        HelpArticlesViewModel.Data(HelpArticlesViewModel.Data.Status.FAIL)
                    }
                )
            }
        }
        // Tied to the view lifecycle, so updates stop at onDestroyView. LOADING shows the spinner,
        // every other status hides it, and only SUCCESS replaces the adapter items.
        viewModel.helpArticles?.observe(viewLifecycleOwner, {
            if (it != null) {
                when (it.status) {
                    HelpArticlesViewModel.Data.Status.LOADING -> {
                        (binding.progress as CircularProgressIndicator).show()
                    }
                    HelpArticlesViewModel.Data.Status.SUCCESS -> {
                        adapter.items = it.articles.map { a -> HelpAdapter.HelpItem(a.id, a.name) }
                        adapter.notifyDataSetChanged()
                        (binding.progress as CircularProgressIndicator).gone()
                    }
                    else -> {
                        (binding.progress as CircularProgressIndicator).gone()
                    }
                }
            }
        })
        // Clicks less than 120 ms apart collapse to the last one, so rapid taps do not push the
        // article screen several times.
        launchFlow(adapter.clickEvents.debounce(120L)
            .onEach {
                HelpArticleArgs(it).apply {
                    findNavController().navigate(
                        R.id.action_help_article_list_to_help_article,
                        Bundle().apply {
                            putString("id", id)
                        },
                        null,
                        null
                    )
                }
            })
    }
}
