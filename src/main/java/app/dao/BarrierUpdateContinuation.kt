/*
 * Captures a name and a flag, so invoking it calls setBarrierState with them.
 */
package app.dao

class BarrierUpdateContinuation(
    private val dao: ProgramDaoImpl,
    private val name: String,
    private val flag: Boolean
) : suspend () -> Unit {

    override suspend fun invoke() {
        dao.setBarrierState(name, flag)
    }
}
