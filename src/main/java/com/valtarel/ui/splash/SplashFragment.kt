/*
 * Shows the branded splash screen and, when the view model signals, navigates to the app or login
 * graph. On view-state restore it loads the brand logo into the binding, then collects view-model
 * events only while the view lifecycle is started. Each event launches a coroutine that, when no
 * session exists, waits on dynamic link resolution of the activity intent before picking a
 * destination. The binding lives only between view creation and destruction, and back presses are
 * swallowed.
 */
package com.valtarel.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import brand.LocalizedResourceResolver
import com.valtarel.config.BrandConfigController
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfFragmentSplashBinding
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import dynamiclinks.DynamicLinkResolver
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import linklisteners.LinkCancelListener
import linklisteners.LinkFailureListener
import linklisteners.LinkSuccessListener
import com.google.android.material.transition.MaterialFadeThrough

@AndroidEntryPoint(Fragment::class)
class SplashFragment : Hilt_SplashFragment() {

    @Inject
    lateinit var brandConfigController: BrandConfigController

    private val viewModel by viewModels<SplashViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null assertion on it below
     * relies on the view existing.
     */
    private var binding: RfFragmentSplashBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
        reenterTransition = MaterialFadeThrough()
        returnTransition = MaterialFadeThrough()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = RfFragmentSplashBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        postponeEnterTransition()

        // Any null in this chain, such as no config yet, no localizer, no images or no logo, skips
        // the logo load.
        brandConfigController.configState.value?.let { config ->

            LocalizedResourceResolver.resolve(config.config, requireContext())?.let { localizer ->
                localizer.images?.logo?.let { logo ->
                    Picasso.get().load(logo.image).into(binding!!.splashLogo, null)
                }
            }
        }

        // Picasso loads asynchronously with no callback, so the postponed transition resumes once
        // the request is queued, not after the image arrives.
        startPostponedEnterTransition()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts above it, and the channel-backed flow
            // delivers each event once, so an event sent while stopped waits for the next
            // collection.
            viewModel.eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {

                // A separate coroutine keeps the collector free while link resolution suspends.
                viewLifecycleOwner.lifecycleScope.launch {

                    // without a session, a pending dynamic link sends the user to the login graph
                    val redirectUri = if(viewModel.sessionController.isSessionMissing()) {
                        // Bridges the callback-based link task into this coroutine; the listeners
                        // resume it, and their result picks the destination.
                        suspendCoroutine<Any?> { cont ->
                            DynamicLinkResolver.getInstance().resolveLink(requireActivity().intent)
                                .addOnSuccessListener(LinkSuccessListener(cont))
                                .addOnFailureListener(LinkFailureListener(cont))
                                .addOnCanceledListener(LinkCancelListener(cont))
                        }
                    }else null


                    // Example: with a session the lookup is skipped, redirectUri is null and
                    // app_root opens; with no session and a non-null link result, the login graph
                    // opens instead, in both cases popping app_root inclusively first.
                    if(redirectUri != null) {
                        findNavController().navigate(
                            R.id.login_graph,
                            null,
                            NavOptions.Builder().setPopUpTo(R.id.app_root, true).build(),
                            null
                        )
                    }else {
                        findNavController().navigate(
                            R.id.app_root,
                            null,
                            NavOptions.Builder().setPopUpTo(R.id.app_root, true).build(),
                            null
                        )
                    }
                }
            }
        }

        // An empty callback tied to this fragment consumes Back while it is started.
        requireActivity().onBackPressedDispatcher.addCallback(this){}
    }

    companion object {

        const val DEFAULT_FLAG = 0

    }
}
