/*
 * Runs the client intake registration form: the layout is inflated and bound by hand in
 * onCreateView, configured from the session settings, and wired to IntakeRegistrationViewModel in
 * onViewStateRestored. Each text field feeds a validated view-model field through a flow, and an
 * observer turns that field's validation state into an error on its layout. The Next button calls
 * viewModel.proceed, then goes either to the thank-you screen or to the next intake step. The
 * binding is shared state set in onCreateView and cleared in onDestroyView, so every binding!!
 * access relies on running between those two calls.
 */
package com.valtarel.ui.autointake.fragments.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.lantalia.valtarel.nuffield.databinding.RfFragmentIntakeRegisterBinding
import com.valtarel.ui.autointake.fragments.BaseIntakeFragment
import dagger.hilt.android.AndroidEntryPoint
import app.intake.registration.DatePickerFocusListener
import app.intake.registration.IntakeEditorActionListener
import app.intake.registration.ThankYouFragmentArgs
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valtarel.commons.validation.Validation
import com.valtarel.commons.validation.ValidationException
import com.valtarel.network.model.intake.ClientIntake
import com.valtarel.ui.exercise_complete.CompletionView
import com.lantalia.valtarel.core.util.toValidatedField
import com.lantalia.valtarel.core.util.clicks
import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.core.util.invisible
import com.lantalia.valtarel.core.util.itemClicks
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R
import kotlinx.coroutines.launch
import picker.TitleAdapter

/**
 * The annotation names BaseIntakeFragment as the base this fragment extends through Hilt.
 * launchFlow, uiScope, navigateToExit and navigateToIntakeStep are not declared here and come
 * through that superclass chain.
 */
@AndroidEntryPoint(BaseIntakeFragment::class)
class IntakeRegistrationFragment : Hilt_IntakeRegistrationFragment() {

    /**
     * Non-null only while a view exists. A binding!! access made before onCreateView or after
     * onDestroyView throws NullPointerException.
     */
    var binding: RfFragmentIntakeRegisterBinding? = null

    /**
     * Scoped to this fragment by viewModels(), so titleIndex and the field values outlive view
     * recreation and are read back when the new view is set up.
     */
    val viewModel: IntakeRegistrationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.rf_fragment_intake_register, container, false)
        // Looks up a required child view; a missing one aborts with its resource name.
        fun <T : View> requireChild(id: Int): T {
            // The cast is erased at runtime. A view with the right ID but the wrong class is
            // caught only when the caller stores the result in its typed val, which throws
            // ClassCastException there.
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(root, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
        val birthDateEdit = requireChild<MaterialAutoCompleteTextView>(R.id.birth_date_edit)
        val birthDateLayout = requireChild<TextInputLayout>(R.id.birth_date_layout)
        val birthYearEdit = requireChild<TextInputEditText>(R.id.birth_year_edit)
        val birthYearLayout = requireChild<TextInputLayout>(R.id.birth_year_layout)
        val bottomControlNext = requireChild<MaterialButton>(R.id.bottom_control_next)
        val bottomControls = requireChild<ConstraintLayout>(R.id.bottom_controls)
        val customField1Edit = requireChild<TextInputEditText>(R.id.custom_field1_edit)
        val customField1Layout = requireChild<TextInputLayout>(R.id.custom_field1_layout)
        val customField2Edit = requireChild<TextInputEditText>(R.id.custom_field2_edit)
        val customField2Layout = requireChild<TextInputLayout>(R.id.custom_field2_layout)
        val emailEdit = requireChild<TextInputEditText>(R.id.email_edit)
        val emailLayout = requireChild<TextInputLayout>(R.id.email_layout)
        val firstRow = requireChild<ConstraintLayout>(R.id.first_row)
        val lastNameEdit = requireChild<TextInputEditText>(R.id.last_name_edit)
        val lastNameLayout = requireChild<TextInputLayout>(R.id.last_name_layout)
        val message = requireChild<TextView>(R.id.message)
        val nameEdit = requireChild<TextInputEditText>(R.id.name_edit)
        val nameLayout = requireChild<TextInputLayout>(R.id.name_layout)
        val phoneEdit = requireChild<TextInputEditText>(R.id.phone_edit)
        val phoneLayout = requireChild<TextInputLayout>(R.id.phone_layout)
        val secondRow = requireChild<ConstraintLayout>(R.id.second_row)
        val title = requireChild<CompletionView>(R.id.title)
        val toolbar = requireChild<MaterialToolbar>(R.id.toolbar)
        // Arguments must follow the binding constructor's parameter order. The root cast throws if
        // the layout's root is not a ConstraintLayout.
        binding = RfFragmentIntakeRegisterBinding(
            root as ConstraintLayout,
            birthDateEdit, birthDateLayout, birthYearEdit, birthYearLayout, bottomControlNext,
            bottomControls, customField1Edit, customField1Layout, customField2Edit, customField2Layout,
            emailEdit, emailLayout, firstRow, lastNameEdit, lastNameLayout, message,
            nameEdit, nameLayout, phoneEdit, phoneLayout, secondRow, title, toolbar
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed views. Observers registered with
        // viewLifecycleOwner are removed by that lifecycle, not here.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // AutofillManager exists only from API 26. getSystemService can return null, hence the
        // safe call. Each time the screen resumes, the autofill service is asked to offer data for
        // the birth date field.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            requireActivity().getSystemService(android.view.autofill.AutofillManager::class.java)?.requestAutofill(binding!!.birthDateEdit)
        }
    }

    /**
     * Runs once for each new view, after onCreateView and before onResume. Listeners, flows and
     * observers are therefore set up again on every recreated view. Observers use
     * viewLifecycleOwner, so they end with that view.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val registrationText = viewModel.session.intake?.registrationText
        // A null or blank registration text hides the message entirely instead of showing an empty
        // line.
        if (registrationText.isNullOrBlank()) {
            binding!!.message.gone()
        } else {
            binding!!.message.text = viewModel.session.intake?.registrationText
            binding!!.message.show()
        }
        val titleList = TitleAdapter()
        // A session without settings throws here, before any field is configured.
        val intakeSettings = viewModel.session.settings!!
        if (intakeSettings.requirePhoneNumber) {
            binding!!.phoneLayout.show()
            // A mandatory phone field gets an empty helper text. An optional one shows the
            // "optional" label.
            binding!!.phoneLayout.helperText = if (intakeSettings.phoneNumberMandatory) {
                ""
            } else {
                getString(R.string.form_common_optional)
            }
        } else {
            binding!!.phoneLayout.gone()
        }
        val customField1 = intakeSettings.customField1
        // The configured label becomes the hint. When no label is set, the layout is not touched,
        // so it keeps whatever visibility the layout file gives it.
        if (customField1 != null) {
            binding!!.customField1Layout.show()
            binding!!.customField1Layout.hint = customField1
        }
        val customField2 = intakeSettings.customField2
        if (customField2 != null) {
            binding!!.customField2Layout.show()
            binding!!.customField2Layout.hint = customField2
        }
        // Only the exact string "birth_year" selects year-only entry. Any other value, including
        // null, shows the full birth date field.
        if (intakeSettings.dateType == "birth_year") {
            binding!!.birthYearLayout.show()
            binding!!.birthDateLayout.invisible()
        } else {
            binding!!.birthYearLayout.invisible()
            binding!!.birthDateLayout.show()
        }
        binding!!.lastNameEdit.setOnEditorActionListener(IntakeEditorActionListener(intakeSettings, this))
        // Picks which TitleItem is preselected: TitleItem(0) or TitleItem(1) when that title was
        // chosen, otherwise TitleItem(2). The list order is 0, 2, 1, so this is not a list position.
        val index = when (viewModel.titleIndex) { 0 -> 0; 1 -> 1; else -> 2 }
        // Display order is TitleItem(0), TitleItem(2), TitleItem(1). For example, a titleIndex of
        // 5 maps to index 2 and preselects TitleItem(2), the second entry. A titleIndex of 1
        // preselects TitleItem(1), the third entry.
        titleList.items = listOf(
            TitleAdapter.TitleItem(0),
            TitleAdapter.TitleItem(2),
            TitleAdapter.TitleItem(1)
        )
        binding!!.title.setAdapter(titleList)
        binding!!.title.setValue(TitleAdapter.TitleItem(index))
        // Each non-null choice is written back to viewModel.titleIndex, so a recreated view
        // preselects it through the mapping above. A null value leaves the previous index in
        // place.
        binding!!.title.valueLiveData.observe(viewLifecycleOwner, Observer { value ->
            if (value != null) {
                viewModel.titleIndex = value
            }
        })
        // The birth date field has no toValidatedField flow. Focus on it is handed to
        // DatePickerFocusListener, which receives this fragment, while its validator is still
        // observed below.
        binding!!.birthDateEdit.onFocusChangeListener =
            DatePickerFocusListener(this)
        // The menu is inflated into each fresh toolbar, since this setup runs once per new view.
        binding!!.toolbar.inflateMenu(R.menu.rf_menu_intake_base)
        // Only the exit item is handled. Clicks on any other menu ID are ignored.
        launchFlow(binding!!.toolbar.itemClicks { menuItem ->
            if (menuItem.itemId == R.id.intake_exit) {
                navigateToExit()
            }
        })
        // Each field follows the same pattern: launchFlow runs the flow that ties the edit text to
        // its view-model field, and an observer maps that field's validation state to its layout's
        // error.
        launchFlow(binding!!.nameEdit.toValidatedField(viewModel.firstName))
        viewModel.firstName.validator.validationLiveData.observe(viewLifecycleOwner, Observer { validation ->
            if (validation != null) {
                // Invalid shows the blank-field message. Any other state first disables the error
                // display and then sets the error to an empty string.
                binding!!.nameLayout.error = if (validation is Validation.Invalid) {
                    getString(R.string.error_validation_cannot_be_blank)
                } else {
                    binding!!.nameLayout.isErrorEnabled = false
                    ""
                }
            }
        })
        launchFlow(binding!!.lastNameEdit.toValidatedField(viewModel.lastName))
        viewModel.lastName.validator.validationLiveData.observe(viewLifecycleOwner, Observer { validation ->
            if (validation != null) {
                binding!!.lastNameLayout.error = if (validation is Validation.Invalid) {
                    getString(R.string.error_validation_cannot_be_blank)
                } else {
                    binding!!.lastNameLayout.isErrorEnabled = false
                    ""
                }
            }
        })
        launchFlow(binding!!.birthYearEdit.toValidatedField(viewModel.birthYear))
        viewModel.birthYear.validator.validationLiveData.observe(viewLifecycleOwner, Observer { validation ->
            if (validation != null) {
                // The birth year field uses its own message for Invalid instead of the blank-field
                // one.
                binding!!.birthYearLayout.error = if (validation is Validation.Invalid) {
                    getString(R.string.error_validation_birth_year)
                } else {
                    binding!!.birthYearLayout.isErrorEnabled = false
                    ""
                }
            }
        })
        viewModel.birthDate.validator.validationLiveData.observe(viewLifecycleOwner, Observer { validation ->
            if (validation != null) {
                // Unlike the other fields, Pending also shows the invalid-date message. Only a
                // state that is neither Invalid nor Pending clears the error, so Pending and
                // Invalid both show error_validation_birth_date_invalid.
                binding!!.birthDateLayout.error = if (validation !is Validation.Invalid) {
                    if (validation is Validation.Pending) {
                        getString(R.string.error_validation_birth_date_invalid)
                    } else {
                        binding!!.birthDateLayout.isErrorEnabled = false
                        ""
                    }
                } else {
                    getString(R.string.error_validation_birth_date_invalid)
                }
            }
        })
        launchFlow(binding!!.customField1Edit.toValidatedField(viewModel.customField1))
        viewModel.customField1.validator.validationLiveData.observe(viewLifecycleOwner, Observer { validation ->
            if (validation != null) {
                binding!!.customField1Layout.error = if (validation is Validation.Invalid) {
                    getString(R.string.error_validation_cannot_be_blank)
                } else {
                    binding!!.customField1Layout.isErrorEnabled = false
                    ""
                }
            }
        })
        launchFlow(binding!!.customField2Edit.toValidatedField(viewModel.customField2))
        viewModel.customField2.validator.validationLiveData.observe(viewLifecycleOwner, Observer { validation ->
            if (validation != null) {
                binding!!.customField2Layout.error = if (validation is Validation.Invalid) {
                    getString(R.string.error_validation_cannot_be_blank)
                } else {
                    binding!!.customField2Layout.isErrorEnabled = false
                    ""
                }
            }
        })
        launchFlow(binding!!.phoneEdit.toValidatedField(viewModel.phoneNumber))
        launchFlow(binding!!.emailEdit.toValidatedField(viewModel.email))
        viewModel.email.validator.validationLiveData.observe(viewLifecycleOwner, Observer { validation ->
            if (validation != null) {
                // Email splits Invalid by type. BLANK shows the blank-field message, and any other
                // Invalid type, such as a malformed address, shows the invalid-email message.
                binding!!.emailLayout.error = if (validation is Validation.Invalid) {
                    if (validation.type == Validation.Type.BLANK) {
                        getString(R.string.error_validation_cannot_be_blank)
                    } else {
                        getString(R.string.error_validation_email_invalid)
                    }
                } else {
                    binding!!.emailLayout.isErrorEnabled = false
                    ""
                }
            }
        })
        launchFlow(binding!!.bottomControlNext.clicks {
            // The click starts a coroutine in uiScope, so proceed can suspend without blocking the
            // click handler.
            uiScope().launch {
                try {
                    // While proceed runs the button is disabled, so further taps do nothing until
                    // one of the branches below enables it again.
                    binding!!.bottomControlNext.isEnabled = false
                    // Returns the ClientIntake that is passed to whichever screen comes next. When
                    // it throws, no navigation happens.
                    val submitIntake = viewModel.proceed()
                    // A non-null, non-blank thanksHtml routes through the thank-you screen. A null
                    // or blank one goes straight to the next intake step.
                    val thankYouHtml = viewModel.session.settings!!.thanksHtml
                    if (thankYouHtml.isNullOrBlank()) {
                        navigateToIntakeStep(submitIntake)
                    } else {
                        navigateToThankYou(this@IntakeRegistrationFragment, submitIntake)
                    }
                    binding!!.bottomControlNext.isEnabled = true
                } catch (e: ValidationException) {
                    binding!!.bottomControlNext.isEnabled = true
                } catch (e: Exception) {
                    binding!!.bottomControlNext.isEnabled = true
                    // Any other failure from proceed or navigation is shown as the no-connection
                    // message.
                    android.widget.Toast.makeText(requireContext(), R.string.error_no_connection, android.widget.Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    companion object {
        fun navigateToThankYou(
            fragment: IntakeRegistrationFragment,
            intake: ClientIntake
        ) {
            // Builds the thank-you arguments by hand and navigates with no navigation options and
            // no extras.
            val navController = NavHostFragment.findNavController(fragment)
            val thankYouFragmentArgs = ThankYouFragmentArgs(intake)
            val bundle = Bundle()
            // The check is on the class, not the instance, so every call takes the same branch.
            // The intake goes into the bundle under the key "intake", as Parcelable when
            // ClientIntake implements it, otherwise as Serializable.
            if (android.os.Parcelable::class.java.isAssignableFrom(ClientIntake::class.java)) {
                bundle.putParcelable("intake", thankYouFragmentArgs.intake as android.os.Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(ClientIntake::class.java)) {
                bundle.putSerializable("intake", thankYouFragmentArgs.intake as java.io.Serializable)
            } else {
                // Reached only when ClientIntake implements neither interface. In that case every
                // call throws before navigating.
                throw UnsupportedOperationException("${ClientIntake::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            navController.navigate(R.id.intake_registration_thank_you, bundle, null, null)
        }
    }
}
