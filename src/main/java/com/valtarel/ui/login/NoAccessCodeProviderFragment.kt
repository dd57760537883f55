/*
 * Inflates the login help layout, looks up its required views by ID and wraps them in a
 * NavBarBinding that later callbacks read. onCreateView must run before onViewStateRestored, which
 * sets the title text and makes the binding's leftButton navigate up. onDestroyView clears the
 * binding, so it is valid only between these callbacks.
 */
package com.valtarel.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.lantalia.valtarel.core.util.clicks
import com.lantalia.valtarel.nuffield.R
import app.binding.NavBarBinding
import androidx.navigation.fragment.findNavController
import com.google.android.material.transition.MaterialSharedAxis
import ui.apaconsent.listeners.NoAccessCodeProviderFragmentBase

class NoAccessCodeProviderFragment : NoAccessCodeProviderFragmentBase() {

    private var _binding: NavBarBinding? = null
    /**
     * The !! throws if this is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter and exit run forward while reenter and return run backward, so going back plays
        // the reverse motion.
        enterTransition = MaterialSharedAxis(0, true)
        exitTransition = MaterialSharedAxis(0, true)
        reenterTransition = MaterialSharedAxis(0, false)
        returnTransition = MaterialSharedAxis(0, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.rf_fragment_no_access_code_provider, container, false)
        // Each lookup fails fast with an exception naming the missing resource instead of
        // returning a half-built binding.
        val rightButton = view.findViewById<MaterialButton>(R.id.bottom_control_back)
            ?: throw missingView(view, R.id.bottom_control_back)
        val leftButton = view.findViewById<MaterialButton>(R.id.bottom_control_next)
            ?: throw missingView(view, R.id.bottom_control_next)
        val bottomControls = view.findViewById<ConstraintLayout>(R.id.bottom_controls)
            ?: throw missingView(view, R.id.bottom_controls)
        val pageTitle = view.findViewById<TextView>(R.id.instruction)
            ?: throw missingView(view, R.id.instruction)
        val pageToolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
            ?: throw missingView(view, R.id.toolbar)
        // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
        // ClassCastException, and the arguments are positional, so their order must match the
        // NavBarBinding constructor.
        _binding = NavBarBinding(
            view as ConstraintLayout,
            rightButton,
            leftButton,
            bottomControls,
            pageTitle,
            pageToolbar
        )
        return view
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        with(binding) {
            // The inner getString fills the app name into the format argument of the instruction
            // string.
            title.text = getString(
                R.string.use_lantalia_dialog_instructions,
                getString(R.string.app_name)
            )
            // The subscription is registered through launchFlow rather than held in a field here.
            launchFlow(
                leftButton.clicks {
                    findNavController().navigateUp()
                }
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment from holding destroyed views.
        _binding = null
    }

    /**
     * getResourceName turns the numeric ID into its readable resource name for the message.
     */
    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
