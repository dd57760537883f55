/*
 * Shows the thank-you text from the session's settings, rendered from HTML, and hands clicks on
 * the bottom "next" control to an ActionClickListener built from this fragment. The view binding
 * is created in onCreateView and cleared in onDestroyView. onActivityCreated reads it between
 * those two calls.
 */
package com.valtarel.ui.autointake.fragments.registration

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.intake2.ActionClickListener
import com.lantalia.valtarel.nuffield.databinding.FragmentIntakeRegistrationThankYouBinding
import com.valtarel.ui.autointake.fragments.BaseIntakeFragment
import dagger.hilt.android.AndroidEntryPoint
import com.valtarel.ui.autointake.IntakeSessionController
import com.lantalia.valtarel.nuffield.R
import javax.inject.Inject

@AndroidEntryPoint(BaseIntakeFragment::class)
class IntakeRegistrationThankYouFragment : Hilt_IntakeRegistrationThankYouFragment() {
	/**
	 * Non-null only between onCreateView and onDestroyView.
	 */
	private var binding: FragmentIntakeRegistrationThankYouBinding? = null

	@Inject
	lateinit var intakeController: IntakeSessionController

	/**
	 * The layout is inflated without being attached to container, and the binding is kept for
	 * onActivityCreated.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FragmentIntakeRegistrationThankYouBinding.bind(
		inflater.inflate(R.layout.fragment_intake_registration_thank_you, container, false)
	).also { binding = it }.root

	override fun onDestroyView() {
		super.onDestroyView()
		// Clearing the binding stops this fragment from holding the destroyed view while the
		// fragment object lives on.
		binding = null
	}

	@Suppress("DEPRECATION")
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// If settings or thanksHtml is null, an empty message is shown.
		val html = intakeController.settings?.thanksHtml ?: ""
		// API 24 and later use the overload that takes flags. Older versions only have the
		// one-argument form, which is deprecated, as is this callback.
		val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
		} else {
			Html.fromHtml(html)
		}
		// The binding was set in onCreateView, which runs before this callback.
		binding!!.textMessage.text = spanned
		binding!!.bottomControlNext.setOnClickListener(ActionClickListener(this))
	}

	companion object {
		const val DEFAULT_ARG = 0x00000000
	}
}
