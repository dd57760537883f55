/*
 * Uploads every stored exercise action to the server as a WorkManager job, then writes the
 * server's copy back into the local database. For each action it finds the remote id of its
 * program exercise in a barrier table, which maps a local id and entity class name to a remote id,
 * and posts the action's fields. It then converts the response and reuses or adds a barrier for
 * the action itself before updating the row. Host and timeout errors and other IOExceptions ask
 * for a retry, while an expired session, HTTP errors other than 404 and any other exception end
 * the job as failed.
 */
package com.lantalia.valtarel.core.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.content.ExerciseAction
import app.content.ProgramExercise
import com.lantalia.valtarel.core.db.AppDatabase
import com.lantalia.valtarel.core.network.ValtarelApi
import com.lantalia.valtarel.core.network.model.ModelConverter
import com.lantalia.valtarel.core.session.SessionController
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import app.barrier.Barrier
import retrofit2.HttpException
import exercise.ExerciseRepository

class UploadExerciseActionsWorkerKtx(
    appContext: Context,
    workerParams: WorkerParameters,
    private val exerciseRepository: ExerciseRepository,
    private val api: ValtarelApi,
    private val db: AppDatabase,
    private val sessionController: SessionController,
) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * The outer try wraps the whole loop, so one escaping exception stops the remaining actions,
     * while actions already updated keep their new state.
     */
    override suspend fun doWork() = try {
        // An expired session returns failure before any request, so WorkManager does not retry
        // this run.
        if(sessionController.isSessionExpired()){
            Result.failure()
        } else {
            exerciseRepository.getAllExerciseActions()
                .forEach { exerciseAction ->
                    try {
                        // If no barrier exists for the program exercise, the !! throws, and the
                        // generic Exception catch below ends the job as failed.
                        val programExercise =
                            db.exerciseActionDao.findBarrierByLocalIdAndEntityName(
                                exerciseAction.programExerciseId,
                                ProgramExercise::class.qualifiedName!!
                            )!!
                        val result = api.postExerciseCompleted(
                            id = programExercise.remoteId,
                            exerciseActionPostParams = buildRequestParams(exerciseAction)
                        )

                        val convertedAction: ExerciseAction =
                            ModelConverter.convertExerciseAction(result)

                        val barrierDestination =
                            db.exerciseActionDao.findBarrierByLocalIdAndEntityName(
                                exerciseAction.id,
                                ExerciseAction::class.qualifiedName!!
                            )

                        // Reusing an existing barrier keeps repeated runs from adding a second
                        // mapping for the same action; a new one maps the local action id to
                        // result.id.
                        val newBarrier = if (barrierDestination == null) {
                            Barrier(
                                exerciseAction.id,
                                ExerciseAction::class.qualifiedName!!,
                                result.id
                            ).also {
                                db.exerciseActionDao.addBarrier(it)
                            }
                        } else {
                            barrierDestination!!
                        }

                        // The server's values are stored under the local ids, so for example local
                        // action 7 with remote id 340 stays row 7.
                        db.exerciseActionDao.update(
                            convertedAction.copy(
                                id = newBarrier.localId,
                                programExerciseId = programExercise.localId
                            )
                        )
                    } catch (e: HttpException) {
                        // Only a 404 is handled here, so the loop moves on to the next action; any
                        // other code is rethrown and the outer HttpException catch fails the job.
                        if (e.code() == 404) {
                            // 404: mark the action as synced
                            db.exerciseActionDao.update(
                                exerciseAction.copy(
                                    synced = true
                                )
                            )
                        } else {
                            throw e
                        }
                    }
                }
            Result.success()
        }
    } catch (e: UnknownHostException) {
        // no network
        Result.retry()
    } catch (e: TimeoutException) {
        // server timeout
        Result.retry()
    } catch (e: HttpException) {
        // server errors
        Result.failure()
    } catch (e: IOException) {
        // other network errors
        Result.retry()
    } catch (e: Exception) {

        // unknown error
        Result.failure()
    }

    /**
     * Reps and sets are always sent, and each optional field is added only when it is non-null.
     * The LinkedHashMap keeps insertion order, so reps 10, sets 3 and weight 20.5 give {reps=10,
     * sets=3, weight=20.5}.
     */
    fun buildRequestParams(exerciseAction: ExerciseAction): Map<String, String> {
        val reqParams: LinkedHashMap<String, String> = linkedMapOf()

        reqParams["reps"] = exerciseAction.reps.toString()
        reqParams["sets"] = exerciseAction.sets.toString()

        exerciseAction.hold?.let {
            reqParams["hold"] = it.toString()
        }
        exerciseAction.duration?.let {
            reqParams["duration"] = it.toString()
        }
        exerciseAction.weight?.let {
            reqParams["weight"] = it.toString()
        }
        exerciseAction.thr?.let {
            reqParams["thr"] = it.toString()
        }
        exerciseAction.rpe?.let {
            reqParams["rpe"] = it.toString()
        }
        exerciseAction.feedback?.let {
            reqParams["feedback"] = it
        }
        exerciseAction.painLevel?.let {
            reqParams["painLevel"] = it.toString()
        }



        return reqParams
    }
}
