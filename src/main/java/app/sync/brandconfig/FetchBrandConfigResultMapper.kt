package app.sync.brandconfig

import com.lantalia.valtarel.services.sync.brandconfig.FetchBrandConfigWorker

/**
 * Maps the fetched brand config state to the worker result.
 */
class FetchBrandConfigResultMapper(
    private val worker: FetchBrandConfigWorker
) {
    /**
     * The when has no else branch, so any new BrandConfigState must get a mapping here.
     */
    suspend operator fun invoke(): Y3.w_2 {
        return when (worker.brandConfigFetcher.fetch()) {
            BrandConfigState.StateSuccess -> Y3.v_2()
            BrandConfigState.StateRetry -> Y3.u_2()
            BrandConfigState.StateFailure -> Y3.t_2()
        }
    }
}
