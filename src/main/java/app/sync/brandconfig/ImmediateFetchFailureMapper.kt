/*
 * Fetches the brand config once through the worker's brandConfigFetcher and maps the state to a Y3
 * result: success gives Y3.v_2 with no data, and both other states give Y3.t_2.
 */
package app.sync.brandconfig

import com.lantalia.valtarel.services.sync.brandconfig.ImmediateNoRetryFetchBrandConfigWorker

/**
 * Maps the fetched brand config state to a success, or to a failure that carries
 * the failure reason under `failure_reason_key`.
 */
class ImmediateFetchFailureMapper(
    private val worker: ImmediateNoRetryFetchBrandConfigWorker
) {
    suspend operator fun invoke(): Y3.w_2 {
        val state = worker.brandConfigFetcher.fetch()

        return when (state) {
            BrandConfigState.StateSuccess -> Y3.v_2()
            // A retry state is reported as a failure with reason NetworkFailure, so this mapper
            // never returns a retry result.
            BrandConfigState.StateRetry -> {
                val failureData = Y3.k(
                    linkedMapOf(
                        "failure_reason_key" to FailureReason.NetworkFailure.name
                    )
                )
                // The same data object is passed to E1.d_2.w0 before it goes into the result.
                E1.d_2.w0(failureData)
                Y3.t_2(failureData)
            }
            BrandConfigState.StateFailure -> {
                val failureData = Y3.k(
                    linkedMapOf(
                        "failure_reason_key" to FailureReason.UnknownFailure.name
                    )
                )
                E1.d_2.w0(failureData)
                Y3.t_2(failureData)
            }
        }
    }
}
