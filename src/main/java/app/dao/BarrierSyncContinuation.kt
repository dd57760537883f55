/*
 * Binds a message and a remote id, so invoking this suspend function runs syncBarrier with them.
 */
package app.dao

import app.entity.MessageEntity

class BarrierSyncContinuation(
    private val dao: BarrierDao,
    private val barrier: MessageEntity,
    private val remoteId: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        dao.syncBarrier(barrier, remoteId)
    }
}
