/*
 * Offers a choice of ways to go on without an access code and navigates to the screen for the
 * checked option. Any change in the radio group enables the next button, and the button's click
 * routes by the checked radio id. Toolbar item clicks open a configured help URL outside the app,
 * or the in-app help screen when that string is empty. The help branch replaces returnTransition
 * with a fade-through, so the next click sets it back to shared-axis before navigating.
 */
package com.valtarel.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ui.apaconsent.listeners.NoAccessCodeFragmentBase
import com.lantalia.valtarel.core.util.checkedChanges
import com.lantalia.valtarel.core.util.clicks
import com.lantalia.valtarel.core.util.itemClicks
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfFragmentNoAccessCodeBinding
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis

class NoAccessCodeFragment : NoAccessCodeFragmentBase() {

    /**
     * Lives only while the view exists; it is set in onCreateView and cleared in onDestroyView.
     */
    var binding: RfFragmentNoAccessCodeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterTransition = MaterialFadeThrough()
        returnTransition = MaterialSharedAxis(0, true)

        exitTransition = MaterialSharedAxis(0, false)
        reenterTransition = MaterialFadeThrough()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.rf_fragment_no_access_code, container, false)

        binding = RfFragmentNoAccessCodeBinding.bind(root)

        return binding!!.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Every toolbar item reaches this handler, because the clicked item is ignored.
        launchFlow(binding!!.toolbar.itemClicks { _ ->
            if (resources.getString(R.string.custom_help_url).isNotEmpty()){
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.custom_help_url)))
                startActivity(intent)
            }
            else {
                // No custom help URL configured: show the in-app help screen
                returnTransition = MaterialFadeThrough()
                findNavController().navigate(R.id.help_root)
            }
        })

        launchFlow(binding!!.radioGroup.checkedChanges { _ ->
            binding!!.bottomControlNext.isEnabled = true
        })

        launchFlow(binding!!.bottomControlNext.clicks {
            // Undoes the fade-through return transition that the help branch may have set.
            returnTransition = MaterialSharedAxis(0, true)

            // Only radio2 and radio3 navigate; any other checked id makes the click do nothing.
            when (binding!!.radioGroup.checkedRadioButtonId) {
                R.id.radio2 -> {
                    findNavController().navigate(R.id.no_access_code_email)
                }
                R.id.radio3 -> {
                    findNavController().navigate(R.id.no_access_code_provider)
                }
            }
        })

        launchFlow(binding!!.bottomControlBack.clicks {
            findNavController().navigateUp()
        })
    }

}
