/*
 * Runs the login screen: it decides whether the demo button is visible and turns clicks on the
 * demo, login and no-access-code controls into calls on the activity-scoped
 * AuthenticationViewModel. A successful call leads to demo terms or terms, and failures become
 * toasts. showLoading and hideLoading wrap each call so the inputs stay locked while progress is
 * shown. An authorization code in the fragment arguments starts one automatic login and is then
 * removed from the bundle. On a first creation, a dynamic link from the launching intent can fill
 * in the access code, while the injected brand config flow supplies the logo.
 */
package com.valtarel.ui.login

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import ui.apaconsent.listeners.LoginFragmentBase
import com.valtarel.config.ConfigResponse
import brand.LocalizedResourceResolver
import com.valtarel.config.model.LocalizedResource
import com.lantalia.valtarel.core.util.clicks
import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.core.util.invisible
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.BuildConfig
import com.lantalia.valtarel.nuffield.R
import com.squareup.picasso.Picasso
import app.di.BundleKeyChecker
import linklisteners.LinkCancelListener
import linklisteners.LinkFailureListener
import linklisteners.LinkSuccessListener
import app.di.LoginGraphArgs
import com.lantalia.valtarel.nuffield.databinding.RfFragmentLoginBinding
import dynamiclinks.DynamicLinkResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.valtarel.ui.root.MainActivity
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis
import java.io.Serializable
import java.net.UnknownHostException
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine

class LoginFragment : LoginFragmentBase() {

    /**
     * Emits the brand configuration; the observer below skips null emissions.
     */
    @Inject
    lateinit var brandConfig: Flow<ConfigResponse?>

    /**
     * Substring a resolved dynamic link must contain before its last path segment is used as the
     * access code.
     */
    @Inject
    lateinit var dynamicLinkScheme: String

    /**
     * Set only between onCreateView and onDestroyView; code that may run after a suspend call
     * reads it through _binding?. instead of binding.
     */
    private var _binding: RfFragmentLoginBinding? = null

    /**
     * Scoped to the activity, as in terms, demo terms, consent and initial settings, so the consent
     * this login fetches reaches them.
     */
    private val viewModel: AuthenticationViewModel by activityViewModels()

    /**
     * Throws if read outside the view lifecycle, because onDestroyView clears the backing field.
     */
    private val binding: RfFragmentLoginBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screen transitions
        enterTransition = MaterialFadeThrough()
        // Axis 0 is the horizontal shared axis; forward true is used when leaving and false when
        // coming back.
        exitTransition = MaterialSharedAxis(0, true)
        reenterTransition = MaterialSharedAxis(0, false)
        returnTransition = MaterialFadeThrough()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = RfFragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be released while the fragment itself
        // stays on the back stack.
        _binding = null
    }

    @SuppressLint("CheckResult")
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        requireActivity()

        // The demo button is always shown on debug and diagnostic builds
        if (resources.getBoolean(R.bool.show_demo_button) ||
            BuildConfig.BUILD_TYPE == "debug" || BuildConfig.BUILD_TYPE == "diagnostic"
        ) {
            binding.tryDemoButton.show()
        } else {
            binding.tryDemoButton.gone()
        }

        // Any exception from startDemoSession restores the controls and shows the no-connection
        // toast; navigation happens only after the session starts.
        launchFlow(binding.tryDemoButton.clicks {
            uiScope().launch {
                try {
                    showLoading()
                    viewModel.manager.startDemoSession()
                    hideLoading()
                    navigateToDemoTerms()
                } catch (exception: Exception) {
                    hideLoading()
                    Toast.makeText(context, R.string.error_no_connection, Toast.LENGTH_SHORT).show()
                }
            }
        })

        // HttpException is treated as a wrong access code or birth year, while
        // UnknownHostException and every other exception show the no-connection message; each path
        // calls hideLoading.
        launchFlow(binding.loginButton.clicks {
            uiScope().launch {
                try {
                    (requireActivity() as MainActivity).hideKeyboard()
                    showLoading()
                    // Passes the raw text of both fields, which may be empty; this code does no
                    // validation.
                    viewModel.login(
                        binding.accessCode.text.toString(),
                        binding.birthYear.text.toString()
                    )
                    hideLoading()
                    navigateToTerms()
                } catch (exception: HttpException) {
                    Toast.makeText(context, R.string.error_incorrect_password, Toast.LENGTH_SHORT)
                        .show()
                    hideLoading()
                } catch (exception: UnknownHostException) {
                    Toast.makeText(context, R.string.error_no_connection, Toast.LENGTH_SHORT).show()
                    hideLoading()
                } catch (exception: Exception) {
                    Toast.makeText(context, R.string.error_no_connection, Toast.LENGTH_SHORT).show()
                    hideLoading()
                }
            }
        })

        // Switches to fade-through before navigating, so this route fades rather than slides; the
        // other two navigate methods set the slide transitions again.
        launchFlow(binding.noAccessCode.clicks {
            // Transitions for leaving to the no access code screen
            exitTransition = MaterialFadeThrough()
            reenterTransition = MaterialFadeThrough()
            navigateNoAccessCode()
        })

        // Observed with viewLifecycleOwner so logo updates stop once the view is destroyed.
        brandConfig.asLiveData(lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner, Observer { config: ConfigResponse? ->
                if (config == null) return@Observer

                // If the resolved resource, its images or its logo is null, the logo view is left
                // as it was.
                val localizedResource: LocalizedResource? = LocalizedResourceResolver.resolve(
                    config.config,
                    requireContext()
                )

                val logo = localizedResource?.images?.logo

                logo?.let { tileConfig ->
                    Picasso.get()
                        .load(tileConfig.image)
                        .into(binding.logo, null)
                }

            })

        val bundle = arguments
        if (bundle != null) {
            // Read only when BundleKeyChecker.hasArgument accepts the key for LoginGraphArgs;
            // otherwise null, and no automatic login happens.
            val aiAuthorizationCode: String? =
                if (BundleKeyChecker.hasArgument(bundle, "bundle", LoginGraphArgs::class.java, "aiAuthorizationCode")) {
                    (bundle.getString("aiAuthorizationCode"))
                } else {
                    null
                }

            val dynamicUri: Uri? = if (bundle.containsKey("dynamicLinkUri")) {
                if (!Parcelable::class.java.isAssignableFrom(Uri::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Uri::class.java)
                ) {
                    throw UnsupportedOperationException(
                        Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.get("dynamicLinkUri") as Uri?
            } else {
                null
            }

            if (null != aiAuthorizationCode) {
                // Removed before launching because a recreated view reads the same arguments
                // bundle and would otherwise log in again with the same code.
                bundle.remove("aiAuthorizationCode")
                uiScope().launch {
                    try {
                        (requireActivity() as MainActivity).hideKeyboard()
                        // Toggles only the button and progress, leaving the input fields and demo
                        // button enabled, unlike showLoading.
                        binding.loginButton.invisible()
                        binding.progress.show()
                        viewModel.loginWithAuthorizationCode(aiAuthorizationCode)
                        // The view may be destroyed while the login suspends, so the binding is
                        // read null-safely here and in every catch branch.
                        _binding?.apply {
                            loginButton.show()
                            progress.gone()
                        }
                        navigateToTerms()
                    } catch (exception: HttpException) {
                        Toast.makeText(context, R.string.error_incorrect_password, Toast.LENGTH_SHORT)
                            .show()
                        _binding?.apply {
                            loginButton.show()
                            progress.gone()
                        }
                    } catch (exception: UnknownHostException) {
                        Toast.makeText(context, R.string.error_no_connection, Toast.LENGTH_SHORT).show()
                        _binding?.apply {
                            loginButton.show()
                            progress.gone()
                        }
                    } catch (exception: Exception) {
                        Toast.makeText(context, R.string.error_no_connection, Toast.LENGTH_SHORT).show()
                        _binding?.apply {
                            loginButton.show()
                            progress.gone()
                        }
                    }
                }
            }
        }

        // Runs only when there is no saved state, so the link is not resolved again after
        // recreation.
        if (savedInstanceState == null) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Suspends until one of the three listeners, each handed the continuation, resumes
                // it with the outcome of resolveLink.
                val intent = requireActivity().intent
                // Fill in the access code from the dynamic link that opened the app
                val fetchedLink = suspendCoroutine<Any?> { continuation ->
                    DynamicLinkResolver.getInstance().resolveLink(intent)
                        .addOnSuccessListener(LinkSuccessListener(continuation))
                        .addOnFailureListener(LinkFailureListener(continuation))
                        .addOnCanceledListener(LinkCancelListener(continuation))
                }

                (fetchedLink as Uri?)?.let { link ->
                    if (link.toString().contains(dynamicLinkScheme)) {
                        // For example, a link containing the scheme with the path /codes/ABC123
                        // fills the field with ABC123. A link without the scheme, or with no path
                        // segment, leaves the field unchanged.
                        link.lastPathSegment?.let {
                            binding.accessCode.setText(it)
                        }
                    }
                }
            }
        }

    }

    /**
     * Restores the slide transitions that the no-access-code handler may have replaced, then
     * navigates with an empty Bundle.
     */
    private fun navigateToDemoTerms() {
        exitTransition = MaterialSharedAxis(0, true)
        reenterTransition = MaterialSharedAxis(0, false)
        NavHostFragment.findNavController(this).navigate(
            R.id.action_login_to_nav_demo_terms, Bundle(), null, null
        )
    }

    /**
     * Like navigateToDemoTerms, but passes no arguments to the terms destination.
     */
    private fun navigateToTerms() {
        exitTransition = MaterialSharedAxis(0, true)
        reenterTransition = MaterialSharedAxis(0, false)
        NavHostFragment.findNavController(this).navigate(
            R.id.action_login_to_terms, null, null, null
        )
    }

    /**
     * Keeps the fade-through transitions that the click handler set just before the call.
     */
    private fun navigateNoAccessCode() {
        NavHostFragment.findNavController(this).navigate(
            R.id.action_login_to_no_access_code_root, null, null, null
        )
    }

    /**
     * Disables both fields and the demo button as well as hiding the login button, so no second
     * request can start while one is running.
     */
    private fun showLoading() {
        _binding?.apply {
            loginButton.invisible()
            progress.show()
            accessCode.isEnabled = false
            birthYear.isEnabled = false
            tryDemoButton.isEnabled = false
        }
    }

    /**
     * Reverses every change made by showLoading and does nothing if the view has already been
     * destroyed.
     */
    private fun hideLoading() {
        _binding?.apply {
            loginButton.show()
            progress.gone()
            accessCode.isEnabled = true
            birthYear.isEnabled = true
            tryDemoButton.isEnabled = true
        }
    }
}
