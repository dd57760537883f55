/*
 * Runs the worker's media downloader and maps each of its three outcomes onto a Y3 result, leaving
 * a reporter breadcrumb before and after.
 */
package app.education.media

import com.lantalia.valtarel.services.mediadownload.DownloadProgramMediaWorker

class DownloadWorkLambda(private val worker: DownloadProgramMediaWorker) {
    suspend operator fun invoke(): Y3.w_2 {
        worker.reporter.breadcrumb("DownloadProgramMediaWorker.doWork")
        // The when is used as a value, so it must cover every DownloadOutcome case, and a new
        // outcome fails to compile here.
        val result: Y3.w_2 = when (worker.downloader.download()) {
            DownloadOutcome.Success -> Y3.v_2()
            DownloadOutcome.NetworkFailure -> Y3.u_2()
            DownloadOutcome.UnknownFailure -> Y3.t_2()
        }
        worker.reporter.breadcrumb("DownloadProgramMediaWorker.doWork end")
        return result
    }
}
