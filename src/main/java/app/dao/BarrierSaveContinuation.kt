/*
 * Wraps a saveBarrierRecord call for the given program and name as a suspend function with no
 * arguments.
 */
package app.dao

import app.entity.ProgramEntity

class BarrierSaveContinuation(
    private val dao: ProgramDaoImpl,
    private val program: ProgramEntity,
    private val name: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        dao.saveBarrierRecord(program, name)
    }
}
