/*
 * Looks up the barrier for programKey, tagged with the program constant.
 */
package app.tasks

import app.core.support.AppConstants
import app.dao.ProgramDaoImpl

class FetchProgramTask(val programKey: String) {
    suspend fun ProgramDaoImpl.fetch() = findBarrier(programKey, AppConstants.PROGRAM.value())
}
