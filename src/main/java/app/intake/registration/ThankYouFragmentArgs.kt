/*
 * Carries the one required navigation argument, a ClientIntake. fromBundle throws
 * IllegalArgumentException when the "intake" key is missing or holds null. The companion
 * fromBundle delegates to ThankYouFragmentArgsFactory.
 */
package app.intake.registration

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.di.BundleKeyChecker
import com.valtarel.network.model.intake.ClientIntake
import java.io.Serializable

data class ThankYouFragmentArgs(val intake: ClientIntake) : NavArgs {

    override fun toString(): String {
        return "IntakeRegistrationThankYouFragmentArgs(intake=$intake)"
    }

    object ThankYouFragmentArgsFactory {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ThankYouFragmentArgs {
            // hasArgument also sets the bundle's class loader, which lets the get below unmarshal
            // a parcelled ClientIntake.
            val bundleHasIntakeArg = BundleKeyChecker.hasArgument(bundle, "bundle", ThankYouFragmentArgs::class.java, "intake")
            if (bundleHasIntakeArg) {

                val getIntakeFromBundle = if (!Parcelable::class.java.isAssignableFrom(ClientIntake::class.java)
                    && !Serializable::class.java.isAssignableFrom(ClientIntake::class.java)
                ) {
                    // This is thrown only when ClientIntake implements neither Parcelable nor
                    // Serializable.
                    throw UnsupportedOperationException("${ClientIntake::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A value of another type throws ClassCastException here, before the null
                    // check.
                    bundle.get("intake") as ClientIntake?
                }

                // A non-null intake returns at once. A null intake falls through to the throw.
                getIntakeFromBundle?.let { ThankYouFragmentArgs(it) }?.let { return it }
                    ?: throw IllegalArgumentException("Argument \"intake\" is marked as non-null but was passed a null value.")

            } else {
                throw IllegalArgumentException("Required argument \"intake\" is missing and does not have an android:defaultValue")
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThankYouFragmentArgs {
            return ThankYouFragmentArgsFactory.fromBundle(bundle)
        }
    }
}
