/*
 * Works out which stored program ids are not matched by a list of barrier keys, then runs several
 * delete and update operations on just those ids. syncExercises drives the flow. It loads all ids
 * and the matched ids, takes the difference, runs three operations on the difference, and may run
 * insertEntries depending on their results. It then clears the sync data. Every helper reads
 * through db and passes any DbResult.Error to errorHandler, so callers get a SyncResult, null or
 * nothing, never an exception from these results.
 */
package app.db.work

import app.core.db.AppHolder
import app.core.db.DbResult
import app.core.support.ErrorReporter

class SyriBexRepository(
    val db: AppHolder,
    val errorHandler: ErrorReporter
) {
    suspend fun syncExercises(list: List<BarrierKey>) {
        // Each loader reports its own error and returns null, so a failed load ends the sync with
        // no writes and no clearAllEntries.
        val allIds = loadAllIds() ?: return
        val listIds = loadIdsForList(list) ?: return

        // Stored ids that are not matched by the given list.
        val idsToDelete = allIds.subtract(listIds)
        // Example: stored {1,2,3} with matched {2} gives {1,3}. If every stored id is matched,
        // nothing below runs, including clearAllEntries.
        if (idsToDelete.isEmpty()) return

        // The three calls run eagerly in list order, so one result never stops the others from
        // running.
        val results = listOf(
            deleteIfNotEmpty(idsToDelete),
            validateOrDeleteIds(idsToDelete),
            updateEntries(idsToDelete)
        )

        // insertEntries runs only when all three results are Failure; otherwise it is skipped.
        if (results.all { it is SyncResult.Failure }) {
            insertEntries(idsToDelete)
        }
        // This runs on every path that gets past the empty check, whatever the results were.
        clearAllEntries()
    }

    suspend fun validateOrDeleteIds(ids: Set<Long>): SyncResult {
        // deleteEntriesById is tried only when deleteMissingIds gives Failure.
        return if (deleteMissingIds(ids) !is SyncResult.Failure) {
            SyncResult.Success
        } else {
            deleteEntriesById(ids)
        }
    }

    suspend fun deleteIfNotEmpty(ids: Set<Long>): SyncResult {
        // deleteEntriesByName is tried only when deleteExtraIds gives Failure.
        return if (deleteExtraIds(ids) != SyncResult.Failure) {
            SyncResult.Success
        } else {
            deleteEntriesByName(ids)
        }
    }

    suspend fun deleteEntriesById(ids: Set<Long>): SyncResult {
        return when (val res = db.barrierRepository().deleteEntriesById(ids)) {
            is DbResult.Value -> SyncResult.Failure
            is DbResult.Error -> {
                errorHandler.report(res.error)
                SyncResult.Success
            }
        }
    }

    suspend fun deleteEntriesByName(ids: Set<Long>): SyncResult {
        return when (val res = db.exerciseDao().clearSets(ids)) {
            is DbResult.Value -> SyncResult.Failure
            is DbResult.Error -> {
                errorHandler.report(res.error)
                SyncResult.Success
            }
        }
    }

    suspend fun insertEntries(ids: Set<Long>) {
        // The result is only reported, never returned, so syncExercises cannot react to it.
        val res = db.programDao().checkSets(ids)
        if (res is DbResult.Error) {
            errorHandler.report(res.error)
        }
    }

    suspend fun updateEntries(ids: Set<Long>): SyncResult {
        return when (val res = db.dbSession().deleteSets(ids)) {
            is DbResult.Value -> SyncResult.Failure
            is DbResult.Error -> {
                errorHandler.report(res.error)
                SyncResult.Success
            }
        }
    }

    suspend fun clearAllEntries() {
        val res = db.syncSession.value.deleteSyncData()
        if (res is DbResult.Error) {
            errorHandler.report(res.error)
        }
    }

    suspend fun loadAllIds(): Set<Long>? {
        return when (val res = db.programDao().getAllProgramIds()) {
            is DbResult.Value -> res.value.toSet()
            is DbResult.Error -> {
                errorHandler.report(res.error)
                null
            }
        }
    }

    suspend fun loadIdsForList(list: List<BarrierKey>): Set<Long>? {
        return when (val res = db.programDao().getProgramsByBarriers(list)) {
            is DbResult.Value -> res.value.map { it.id }.toSet()
            is DbResult.Error -> {
                errorHandler.report(res.error)
                null
            }
        }
    }

    suspend fun deleteMissingIds(ids: Set<Long>): SyncResult {
        return when (val res = db.barrierRepository().deleteEntries(ids)) {
            is DbResult.Value -> SyncResult.Failure
            is DbResult.Error -> {
                errorHandler.report(res.error)
                SyncResult.Success
            }
        }
    }

    suspend fun deleteExtraIds(ids: Set<Long>): SyncResult {
        return when (val res = db.exerciseDao().writeSets(ids)) {
            is DbResult.Value -> SyncResult.Failure
            is DbResult.Error -> {
                errorHandler.report(res.error)
                SyncResult.Success
            }
        }
    }
}
