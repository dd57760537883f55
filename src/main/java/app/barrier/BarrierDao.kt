package app.barrier

/** Upkeep of the `barriers` table as a whole. */
abstract class BarrierDao {
    /** Deletes the barriers whose local row no longer exists, so that row is inserted anew. */
    abstract fun fixBarriers()
}
