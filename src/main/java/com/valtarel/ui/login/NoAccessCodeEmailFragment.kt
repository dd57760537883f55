/*
 * Lets a user who has no access code enter an email address and ask for a code to be sent to it.
 * Each edit to the email field stores the text in the view model and writes into accessCodeSent
 * whether the text is non-blank and matches the platform email pattern. An observer copies that
 * flag onto the send button's enabled state. A send click runs viewModel.send in a coroutine: on
 * success it shows a toast naming the email and pops back to login, and on failure it shows one of
 * two toasts.
 */
package com.valtarel.ui.login

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import ui.apaconsent.listeners.NoAccessCodeEmailFragmentBase
import com.lantalia.valtarel.core.util.clicks
import com.lantalia.valtarel.core.util.textChanges
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfFragmentNoAccessCodeEmailBinding
import kotlinx.coroutines.launch
import retrofit2.HttpException
import com.google.android.material.transition.MaterialSharedAxis

class NoAccessCodeEmailFragment : NoAccessCodeEmailFragmentBase() {

    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! below assumes the
     * view still exists.
     */
    var binding: RfFragmentNoAccessCodeEmailBinding? = null

    private val viewModel: SendAccessCodeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterTransition = MaterialSharedAxis(0, true)
        returnTransition = MaterialSharedAxis(0, true)

        exitTransition = MaterialSharedAxis(0, false)
        reenterTransition = MaterialSharedAxis(0, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.rf_fragment_no_access_code_email, container, false)
        binding = RfFragmentNoAccessCodeEmailBinding.bind(root)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        binding!!.instruction.text =
            getString(
                R.string.send_access_code_email_instructions,
                getString(R.string.app_name)
            )

        launchFlow(binding!!.email.textChanges { email ->
            viewModel.run {
                this.email = email
                accessCodeSent.value = !email.isBlank() && Patterns.EMAIL_ADDRESS.matcher(this.email).matches()
            }
        })

        // Null values are skipped, so the button keeps its current enabled state until the first
        // text change writes a value.
        viewModel.accessCodeSent.observe(viewLifecycleOwner, Observer { enabled ->
            enabled?.let {
                binding!!.send.isEnabled = enabled
            }
        })

        launchFlow(binding!!.send.clicks {
            uiScope().launch {
                try {
                    // Suspends until the request finishes; any exception it throws skips the toast
                    // and navigation below.
                    viewModel.send()

                    Toast.makeText(
                        context,
                        getString(R.string.access_code_sent_message, viewModel.email),
                        Toast.LENGTH_LONG
                    ).show()

                    // Passing false for inclusive keeps the login destination on the back stack
                    // and removes every screen above it.
                    findNavController().popBackStack(
                        R.id.login,
                        false
                    )
                } catch (e: Exception) {
                    // Every HttpException is reported as an unknown email, whatever its status
                    // code; all other exceptions are reported as a lost connection with a shorter
                    // toast.
                    if (e is HttpException) {
                        Toast.makeText(
                            context,
                            getString(R.string.unknown_email),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Toast.makeText(
                            context,
                            getString(R.string.error_no_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })

        launchFlow(binding!!.bottomControlBack.clicks {
            findNavController().navigateUp()
        })
    }

}
