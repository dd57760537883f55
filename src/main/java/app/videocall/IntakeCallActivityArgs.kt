/*
 * Carries the VideoCallRequest navigation argument, kept in a Bundle under the key "request".
 * toBundle writes it as a Parcelable or, failing that, as a Serializable. fromBundle reads it back
 * once BundleKeyChecker.hasArgument returns true. Both methods use the same key, so a bundle made
 * by toBundle can be passed to fromBundle.
 */
package app.videocall

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.di.BundleKeyChecker
import com.valtarel.ui.videocall.VideoCallRequest
import java.io.Serializable

data class IntakeCallActivityArgs(
    val request: VideoCallRequest
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(VideoCallRequest::class.java)) {
            result.putParcelable("request", this.request as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VideoCallRequest::class.java)) {
            result.putSerializable("request", this.request as Serializable)
        } else {
            throw UnsupportedOperationException(VideoCallRequest::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IntakeCallActivityArgs {
            // A failed key check and a null value both end in IllegalArgumentException. A value of
            // another type fails at the cast below with ClassCastException.
            if (BundleKeyChecker.hasArgument(bundle, "bundle", IntakeCallActivityArgs::class.java, "request")) {
                if (!Parcelable::class.java.isAssignableFrom(VideoCallRequest::class.java) &&
                    !Serializable::class.java.isAssignableFrom(VideoCallRequest::class.java)) {
                    throw UnsupportedOperationException(VideoCallRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                val request = bundle.get("request")
                if (request != null) {
                    return IntakeCallActivityArgs(request as VideoCallRequest)
                } else {
                    throw IllegalArgumentException("Argument \"request\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"request\" is missing and does " +
                        "not have an android:defaultValue")
            }
        }
    }
}
