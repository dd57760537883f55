package app.data

import app.barrier.Barrier

/**
 * Common base of the Room DAOs in this package: row writes by entity and the barriers that map a
 * remote id to a local row id. A DAO overrides the members it serves.
 */
abstract class ExerciseActionQueue {
    open fun insert(entity: Any): Long = throw UnsupportedOperationException()

    open fun update(entity: Any) {
        throw UnsupportedOperationException()
    }

    open fun findBarrier(remoteId: String, entityName: String): Barrier? = throw UnsupportedOperationException()

    open fun addBarrier(barrier: Barrier) {
        throw UnsupportedOperationException()
    }
}
