/*
 * Finds a barrier by the given label, scoped to the program entity key.
 */
package app.db.work

import app.dao.ProgramDaoImpl
import app.sync.AppConstants

internal suspend inline fun ProgramDaoImpl.programId(name: String) =
    findBarrier(label = name, name = AppConstants.PROGRAM.key())
