/*
 * Defers a repository call that expires barriers, passing the stored millisecond cutoff, until
 * invoked.
 */
package app.dao

class ExpireBarrierAction(
    private val repository: BarrierRepository,
    private val expiredBeforeMs: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.expireBarriers(expiredBeforeMs)
    }
}
