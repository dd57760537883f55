/*
 * Holds the one required navigation argument, an IntakeProgram stored under the key "PROGRAM".
 * toBundle writes it as a Parcelable, and fromBundle reads it back, throwing when it is missing or
 * null. NavArgsLazy finds fromBundle by reflection and calls it with a null receiver, which works
 * because @JvmStatic makes it a real static method.
 */
package intake

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valtarel.network.model.intake.IntakeProgram
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class IntakeProgramDetailsFragmentArgs(
    val PROGRAM: IntakeProgram
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("PROGRAM", PROGRAM) }


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IntakeProgramDetailsFragmentArgs {
            // Lets the bundle unparcel IntakeProgram with this class's loader instead of the
            // default one.
            bundle.classLoader = IntakeProgramDetailsFragmentArgs::class.java.classLoader
            val __program : IntakeProgram?
            if (bundle.containsKey("PROGRAM")) {
                // This type check runs at run time on each call, and toBundle stores the value
                // with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(IntakeProgram::class.java) ||
                        Serializable::class.java.isAssignableFrom(IntakeProgram::class.java)) {
                    __program = bundle.get("PROGRAM") as IntakeProgram?
                } else {
                    throw UnsupportedOperationException(IntakeProgram::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__program == null) {
                    throw IllegalArgumentException("Argument \"PROGRAM\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key is a caller error, since the argument has no default value to fall
                // back on.
                throw IllegalArgumentException("Required argument \"PROGRAM\" is missing and does not have an android:defaultValue")
            }
            return IntakeProgramDetailsFragmentArgs(__program)
        }
    }
}
