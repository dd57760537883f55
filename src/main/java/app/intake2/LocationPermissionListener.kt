package app.intake2

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.valtarel.ui.autointake.fragments.directories.IntakeDirectoryListFragment
import com.lantalia.valtarel.nuffield.R
import app.intake.ActionConsumer
import app.valtarel.util.FailureCallback

/**
 * Handles the result of the fine-location request made from the directory list dialog. On a grant
 * it reads the last known location from the fragment's location client and passes success and
 * failure to ActionConsumer and FailureCallback. On a denial it shows a short toast.
 */
class LocationPermissionListener(private val fragment: IntakeDirectoryListFragment) : PermissionListener {
    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
        if (response != null) {
            // Either fine or coarse permission is enough here, and a null response skips the
            // lookup altogether.
            if (ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                fragment.locationClient.lastLocation.addOnSuccessListener(ActionConsumer(fragment)).addOnFailureListener(FailureCallback(fragment))
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(request: PermissionRequest?, token: PermissionToken?) {
        if (token != null) {
            // The request goes straight on to the system prompt without showing any rationale.
            token.continuePermissionRequest()
        }
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
        // Denial leaves the list as the caller left it after clearing the location.
        Toast.makeText(
            fragment.requireContext(),
            R.string.practice_directory_activity_error_no_location,
            Toast.LENGTH_SHORT
        )
            .show()
    }
}
