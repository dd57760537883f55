/*
 * Shows a full-screen consent dialog whose body comes from the "TEXT" argument, formatted by
 * TextFormatter, and reports the user's choice to the host activity. onCreateView inflates the
 * layout and builds the binding by looking up each required view in turn. onViewStateRestored then
 * wires both buttons and fills the body, so it relies on the binding set earlier. onStart makes
 * the window transparent and full-size, and onDestroyView drops the binding. The host activity
 * must implement ConsentListener, because the click listeners cast it to that type.
 */
package app.videocall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.lantalia.valtarel.nuffield.databinding.RfDialogConsentBinding
import com.google.android.material.button.MaterialButton
import com.lantalia.valtarel.nuffield.R
import formatting.TextFormatter

class ConsentDialog: DialogFragment() {
    companion object {
        const val NO_ID: Int = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; onViewStateRestored assumes this through its !!.
     */
    private var binding: RfDialogConsentBinding? = null

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?,
    ): View? {
        val layout =
            layoutInflater.inflate(R.layout.rf_dialog_consent, container, false)

        // id of the view being looked up, named in the error when it is missing
        var lastId = R.id.body
        // Each lookup runs only if the one before it found its view. The first null ends the chain
        // with null and leaves lastId on the view that was missing.
        layout.findViewById<TextView>(R.id.body).takeIf { null != it }
            ?.let { body ->
                lastId = R.id.negative
                layout.findViewById<MaterialButton>(R.id.negative).takeIf { null != it }
                    ?.let { negative ->
                        lastId = R.id.positive
                        layout.findViewById<MaterialButton>(R.id.positive).takeIf { null != it }
                            ?.let { positive ->
                                lastId = R.id.scroll
                                layout.findViewById<ScrollView>(R.id.scroll)
                                    .takeIf { null != it }
                                    ?.let { scroll ->
                                        lastId = R.id.title
                                        layout.findViewById<TextView>(R.id.title).takeIf { null != it }
                                            ?.let { title ->
                                                RfDialogConsentBinding(
                                                    layout as ConstraintLayout,
                                                    body,
                                                    negative,
                                                    positive,
                                                    scroll,
                                                    title,
                                                )
                                            }
                                    }
                            }
                    }
            }?.let {
                // The return leaves onCreateView here, so the throw below is reached only when a
                // view lookup failed.
                binding = it
                return it.root
            }

        throw NullPointerException(
            "Missing required view with ID: ${
                layout.resources.getResourceName(
                    lastId
                )
            }"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulls the binding so it does not outlive the view.
        this.binding = null
    }

    override fun onStart() {
        super.onStart()

        //transparent background, window filling the screen
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)

        // Index 0 gives the decline action and index 1 the accept action; see
        // ConsentClickListener.
        binding!!.let { layout ->
            layout.negative.setOnClickListener(ConsentClickListener(this, 0))
            layout.positive.setOnClickListener(ConsentClickListener(this, 1))

            // requireArguments throws if the dialog has no arguments. A missing "TEXT" key formats
            // as an empty text.
            layout.body.text = TextFormatter(7).format(requireArguments().getString("TEXT").orEmpty())
        }
    }

    interface ConsentListener {
        fun onAccept()
        fun onDecline()
    }
}
