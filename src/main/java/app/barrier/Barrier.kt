package app.barrier

/**
 * A row of `barriers`: the local row id that a remote id of one entity class was stored under.
 */
data class Barrier(
    val localId: Long,
    val entityName: String,
    val remoteId: String,
)
