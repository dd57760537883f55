/*
 * Reads the VideoCallRequest navigation argument back from a Bundle, where it is kept under the
 * key "request". Unlike IntakeCallActivityArgs, it offers only fromBundle and has no toBundle.
 */
package app.videocall

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.di.BundleKeyChecker
import com.valtarel.ui.videocall.VideoCallRequest
import java.io.Serializable

data class VideoCallActivityArgs(val request: VideoCallRequest) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoCallActivityArgs {
            // Throws IllegalArgumentException when hasArgument fails or the stored value is null.
            // The type check before the read throws UnsupportedOperationException only when
            // VideoCallRequest is neither Parcelable nor Serializable.
            if (BundleKeyChecker.hasArgument(bundle, "bundle", VideoCallActivityArgs::class.java, "request")) {
                if (!Parcelable::class.java.isAssignableFrom(VideoCallRequest::class.java) &&
                    !Serializable::class.java.isAssignableFrom(VideoCallRequest::class.java)) {
                    throw UnsupportedOperationException(VideoCallRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                val request = bundle.get("request")
                if (request != null) {
                    return VideoCallActivityArgs(request as VideoCallRequest)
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
