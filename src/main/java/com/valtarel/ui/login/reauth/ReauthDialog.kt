/*
 * A bottom sheet that cannot be cancelled and asks for an access code and birth year to start a
 * new session. Edits to both fields switch the next button on or off. Next locks the inputs, calls
 * viewModel.relogin and dismisses on success or shows a toast. Back dismisses, waits for a
 * session, then opens the login graph with the stack cleared up to app_root.
 */
package com.valtarel.ui.login.reauth

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lantalia.valtarel.core.util.clicks
import com.lantalia.valtarel.core.util.textChanges
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.root.MainActivity
import com.lantalia.valtarel.nuffield.databinding.DialogLoginBinding
import dagger.hilt.android.AndroidEntryPoint
import bottomsheet.BottomSheetBase
import sc.BottomSheetShowListener
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.util.NoSuchElementException

@AndroidEntryPoint(BottomSheetBase::class)
class ReauthDialog : Hilt_ReauthDialog() {
  /**
   * Set only between onCreateView and onDestroyView; each binding!! below assumes it runs inside
   * that window.
   */
  private var binding: DialogLoginBinding? = null

  val viewModel: ReauthViewModel by viewModels { defaultViewModelProviderFactory }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
      setOnShowListener(BottomSheetShowListener)
    }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    DialogLoginBinding.inflate(inflater, container, false)
      .also {
        binding = it
      }
      .root

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding here stops the fragment from keeping the destroyed views alive.
    binding = null
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)

    // The height is 60% of the whole display, read from system resources: a 2000 px screen gives
    // 1200 px.
    binding!!.outerFrame.layoutParams.height = (Resources.getSystem().displayMetrics.heightPixels * 0.6).toInt()
    // This and the back-press callback together keep the sheet open until it is dismissed in code.
    dialog?.setCancelable(false)

    // combine emits once both fields have produced a value, then again on each later change, with
    // the latest pair.
    bind(
      combine(
        binding!!.accessCode.textChanges { },
        binding!!.birthYear.textChanges { }
      ) { a, b -> a to b }
        .onEach { (a, b) ->
          updateSubmitEnabled(a, b)
        }
    )

    bind(binding!!.bottomControlBack.clicks {
      // Dismissing ends the view's scope, so the wait for the session runs in the activity's scope
      // with the navigation controller taken before.
      val navController = findNavController()
      dismiss()
      requireActivity().lifecycleScope.launch {
        try {
          viewModel.session.awaitSession()
          navController.navigate(
            R.id.login_graph,
            null,
            NavOptions.Builder()
              .setPopUpTo(R.id.app_root, true)
              .build()
          )
        } catch (e: Exception) {
          // do nothing
        }
      }
    })
    bind(binding!!.bottomControlNext.clicks {
      viewScope.launch {
        (activity as MainActivity).hideKeyboard()
        // The inputs stay locked while relogin runs, so the values sent cannot change and a second
        // submit cannot start.
        binding!!.bottomControlNext.isEnabled = false
        binding!!.accessCode.isEnabled = false
        binding!!.birthYear.isEnabled = false
        try {
          // True dismisses the sheet; false means the code did not match and the sheet stays open.
          if (viewModel.relogin(binding!!.accessCode.text.toString(), binding!!.birthYear.text.toString()))
            dismiss()
          else
            Toast.makeText(context, R.string.error_program_code_does_not_match, Toast.LENGTH_LONG).show()
        } catch (e: HttpException) {
          Toast.makeText(context, R.string.error_incorrect_password, Toast.LENGTH_SHORT).show()
        } catch (e: NoSuchElementException) {
          // This waits in its own coroutine, so the toast below shows at once and the sheet closes
          // only when a session arrives.
          viewScope.launch {
            viewModel.session.awaitSession()
            dismiss()
          }
          Toast.makeText(context, R.string.error_incorrect_password, Toast.LENGTH_SHORT).show()
        } finally {
          // The submit rule is checked again instead of turning the button on directly, so input
          // that fails it stays blocked.
          binding!!.accessCode.isEnabled = true
          binding!!.birthYear.isEnabled = true
          updateSubmitEnabled(binding!!.accessCode.text.toString(), binding!!.birthYear.text.toString())
        }
      }
    })

    // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback())
  }

  // Swallows back presses so the dialog cannot be left without reauthenticating.
  private class BackPressCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = Unit
  }

  // Enables the next button once an access code of at least six characters and a four-digit birth year are entered.
  private fun updateSubmitEnabled(accessCode: String, birthYear: String) {
    // " 123456 " trims to six characters and passes, while the year "199a" has length 4 but fails
    // toIntOrNull; the year is not trimmed.
    binding!!.bottomControlNext.isEnabled = accessCode.trim().length >= 6 && birthYear.length == 4 && birthYear.toIntOrNull() != null
  }
}
