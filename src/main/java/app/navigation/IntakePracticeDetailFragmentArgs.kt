/*
 * Turns the single required navigation argument, an IntakePractice, into a Bundle and back again.
 * toBundle stores it under the "PRACTICE" key, as a Parcelable or a Serializable depending on
 * which interface the class implements. fromBundle reads that same key and rejects a bundle where
 * the key is missing or holds null. Both methods must use the same key string so that a bundle
 * written by one can be read by the other.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valtarel.network.model.intake.IntakePractice
import java.io.Serializable

data class IntakePracticeDetailFragmentArgs public constructor(
        public val PRACTICE: IntakePractice
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // The Parcelable check runs first, so a class that implements both interfaces is stored as
        // a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(IntakePractice::class.java)) {
            result.putParcelable("PRACTICE",
                    this.PRACTICE as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IntakePractice::class.java)) {
            result.putSerializable("PRACTICE",
                    this.PRACTICE as Serializable)
        } else {
            throw UnsupportedOperationException(IntakePractice::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): IntakePracticeDetailFragmentArgs {
            // The class loader is set before reading so that a parcelled practice can be
            // unmarshalled into this app's classes.
            bundle.setClassLoader(IntakePracticeDetailFragmentArgs::class.java.classLoader)
            val _practice: IntakePractice?
            if (bundle.containsKey("PRACTICE")) {
                if (Parcelable::class.java.isAssignableFrom(IntakePractice::class.java) || Serializable::class.java.isAssignableFrom(IntakePractice::class.java)) {
                    _practice = bundle.get("PRACTICE") as IntakePractice?
                } else {
                    throw UnsupportedOperationException(IntakePractice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null still fails here, so the non-null
                // constructor below never receives null.
                if (_practice == null) {
                    throw IllegalArgumentException(
                            "Argument \"PRACTICE\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"PRACTICE\" is missing and does not have an android:defaultValue")
            }
            return IntakePracticeDetailFragmentArgs(_practice)
        }
    }
}
