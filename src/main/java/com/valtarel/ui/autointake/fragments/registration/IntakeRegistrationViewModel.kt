/*
 * Collects and validates the client registration form and then creates the client through the
 * intake API. Each field is a DualTypeField with validation rules attached when it is built.
 * proceed reads the session settings to choose which fields count, makes each chosen field emit
 * its state so errors appear, and throws ValidationException if any of them fails. When all pass,
 * it calls createClient on the IO dispatcher, stores the returned intake on the session, publishes
 * session state and returns the intake.
 */
package com.valtarel.ui.autointake.fragments.registration

import androidx.lifecycle.MutableLiveData
import com.valtarel.commons.validation.Validation
import com.valtarel.commons.validation.ValidationException
import com.valtarel.commons.validation.Validators
import com.valtarel.network.model.intake.ClientIntake
import com.valtarel.ui.autointake.IntakeSessionController
import app.intake.IntakeApi
import kotlinx.coroutines.Dispatchers
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import fragmentbase.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import org.joda.time.format.DateTimeFormat
import org.joda.time.LocalDate

@HiltViewModel
class IntakeRegistrationViewModel @Inject constructor(
    val session: IntakeSessionController,
    private val api: IntakeApi
) : BaseViewModel() {
    /**
     * proceed maps this to a title code: 0 sends "mx", 1 sends "mr", and 2 (the default) or any
     * other value sends "ms".
     */
    var titleIndex = 2

    val firstName: forms.ValidatedField<String> = forms.DualTypeField<String>("").apply {
        addValidator(forms.ValidationRule(Validation.Invalid(Validation.Type.BLANK), Validators.notBlank))
    }

    val lastName: forms.ValidatedField<String> = forms.DualTypeField<String>("").apply {
        addValidator(forms.ValidationRule(Validation.Invalid(Validation.Type.BLANK), Validators.notBlank))
    }

    /**
     * Used only when settings.dateType is "birth_year". It must be non-blank and also pass
     * Validators.birthYearValid.
     */
    val birthYear: forms.ValidatedField<String> = forms.DualTypeField<String>("").apply {
        addValidator(forms.ValidationRule(Validation.Invalid(Validation.Type.BLANK), Validators.notBlank))
        addValidator(
            forms.ValidationRule(
                Validation.Invalid(Validation.Type.MATCH),
                Validators.birthYearValid
            )
        )
    }

    val birthDate: forms.ValidatedField<LocalDate> = forms.DualTypeField<LocalDate>().apply {
        addValidator(forms.ValidationRule(Validation.Invalid(Validation.Type.BLANK), Validators.notNull))
        // LocalDate() is evaluated once, when the view model is built, so "today" here is the
        // creation date and not the submit date.
        addValidator(forms.ValidationRule(validator = Validators.isBefore(LocalDate())))
        addValidator(
            forms.ValidationRule(
                Validation.Invalid(Validation.Type.MATCH), Validators.after(
                    LocalDate(1901, 1, 1).minusDays(
                        1
                    )
                )
            )
        )
    }

    val email: forms.ValidatedField<String> = forms.DualTypeField<String>("").apply {
        addValidator(forms.ValidationRule(Validation.Invalid(Validation.Type.BLANK), Validators.notBlank))
        addValidator(forms.ValidationRule(validator = Validators.email))
    }

    /**
     * Both custom fields are validated and sent only when the matching settings field is non-null.
     * Otherwise null is sent.
     */
    val customField1: forms.ValidatedField<String> = forms.DualTypeField<String>("").apply {
        addValidator(forms.ValidationRule(Validation.Invalid(Validation.Type.BLANK), Validators.notBlank))
    }

    val customField2: forms.ValidatedField<String> = forms.DualTypeField<String>("").apply {
        addValidator(forms.ValidationRule(Validation.Invalid(Validation.Type.BLANK), Validators.notBlank))
    }

    /**
     * Validated only when settings.phoneNumberMandatory is true, but its value is always passed to
     * createClient.
     */
    val phoneNumber: forms.ValidatedField<String> = forms.DualTypeField<String>("").apply {
        addValidator(forms.ValidationRule(Validation.Invalid(Validation.Type.BLANK), Validators.notBlank))
    }


    private val onClientCreated = MutableLiveData<ClientIntake>()

    @Throws(ValidationException::class)
    suspend fun proceed(): ClientIntake {
        // Settings must be loaded on the session before proceed is called. If they are null, an
        // IllegalStateException with no message is thrown.
        val settings = session.settings ?: throw IllegalStateException()

        val elements = mutableListOf(
            firstName.validator, lastName.validator, email.validator,
        ).apply {
            // Any dateType other than "birth_year" validates birthDate. The request below sends
            // the date only when dateType is exactly "birth_date".
            if (settings.dateType == "birth_year") add(birthYear.validator)
            else add(birthDate.validator)

            if (settings.phoneNumberMandatory) add(phoneNumber.validator)
            if (settings.customField1 != null) add(customField1.validator)
            if (settings.customField2 != null) add(customField2.validator)
        }.toTypedArray()

        MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        // show error
        elements.forEach { it.emitChange() }
        if (!elements.all { it.isValid }) {
            throw ValidationException()
        }

        // call api
        val result = withContext(Dispatchers.IO) {
            // If createClient throws, the exception leaves proceed and the session is not updated.
            val result = api.createClient(
                title = when (titleIndex) {
                    0 -> "mx"
                    1 -> "mr"
                    else -> "ms"
                },
                firstName = firstName.getValue(),
                lastName = lastName.getValue(),
                birthYear = if (settings.dateType == "birth_year") birthYear.getValue() else null,
                birthDate = if (settings.dateType == "birth_date") birthDate.getValue()?.let {
                    // For example, 2 March 1990 becomes "1990-03-02".
                    DateTimeFormat.forPattern("yyyy-MM-dd").print(it)
                } else "",
                email = email.getValue(),
                phoneNumber = phoneNumber.getValue(),
                customField1 = if (settings.customField1 != null) customField1.getValue() else null,
                customField2 = if (settings.customField2 != null) customField2.getValue() else null
            )

            // store and notify
            session.intake = result
            // The intake is stored before publishState is called. Both steps run inside
            // withContext on the IO dispatcher.
            session.publishState()

            return@withContext result
        }

        return result
    }
}
