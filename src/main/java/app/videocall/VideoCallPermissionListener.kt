/*
 * Receives the result of a Dexter multiple-permission request for a video call activity. If every
 * permission was granted, the activity's view model starts the call; otherwise it closes the video
 * call.
 */
package app.videocall

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.valtarel.ui.videocall.AbstractVideoCallActivity

class VideoCallPermissionListener(
    val activity: AbstractVideoCallActivity,
) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?,
    ) {
        // Continues the request without showing a rationale.
        token?.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            activity.viewModel.startCall()
        } else {
            activity.viewModel.closeVideoCall()
        }
    }
}
