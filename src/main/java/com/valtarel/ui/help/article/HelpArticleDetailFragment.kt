/*
 * Shows one help article as HTML in a WebView, driven by a view model shared across the
 * help_article navigation graph. onCreateView binds the progress indicator, toolbar and WebView by
 * hand. The first onActivityCreated starts the fetch. The observer then shows or hides the
 * progress indicator for each status and reloads the WebView. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.valtarel.ui.help.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.navigation.navGraphViewModels
import androidx.viewbinding.ViewBindings
import com.lantalia.valtarel.nuffield.databinding.RfFragmentHelpArticleBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.transition.MaterialSharedAxis
import com.valtarel.ui.help.article.HelpArticleDetailViewModel.Data
import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R
import dagger.hilt.android.AndroidEntryPoint
import fragmentbase.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
internal class HelpArticleDetailFragment : Hilt_HelpArticleDetailFragment() {

    /**
     * Scoped to the R.id.help_article graph, so the same view model instance and its fetched state
     * outlive this fragment while that graph stays on the back stack.
     */
    private val viewModel by navGraphViewModels<HelpArticleDetailViewModel>(R.id.help_article) {
        defaultViewModelProviderFactory
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: RfFragmentHelpArticleBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter and exit move forward along the X axis; reenter and return below use the backward
        // direction.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.rf_fragment_help_article, container, false) ;
        // Tracks the view currently being looked up, so the exception names the first one absent;
        // for example, if progress is found but toolbar is not, it holds R.id.toolbar.
        var missingId = R.id.progress
        val progress = ViewBindings.findChildViewById<CircularProgressIndicator>(root, R.id.progress)
        if (progress != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(root, R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.webview
                val webview = ViewBindings.findChildViewById<WebView>(root, R.id.webview)
                if (webview != null) {
                    binding = RfFragmentHelpArticleBinding(root as ConstraintLayout, progress, toolbar, webview)
                    return root
                }
            }
        }
        // Reached only when one of the three required views is absent from the inflated layout.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() { super.onDestroyView();binding = null }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(viewModel) {
            // Fetches only when no LiveData exists yet, so a recreated view observes the earlier
            // result instead of loading again.
            if (helpCategories == null) fetchArticle()
        }
        // Observing with the view's lifecycle stops updates once the view is destroyed and binding
        // has been cleared.
        viewModel.helpCategories!!.observe(viewLifecycleOwner, Observer {
            it?.run {
                when (status) {
                    Data.Status.LOADING -> binding!!.progress.show()
                    Data.Status.SUCCESS -> binding!!.progress.gone()
                    Data.Status.FAIL -> binding!!.progress.gone()
                }
                // Runs for every status; in LOADING and FAIL articleDetail is null, so the WebView
                // loads an empty page.
                binding!!.webview.loadDataWithBaseURL(null, articleDetail?.text ?: "", "text/html", "UTF-8", null)
            }
        })
    }
}
