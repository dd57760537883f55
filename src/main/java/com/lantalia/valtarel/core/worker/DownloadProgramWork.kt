/*
 * Downloads one program as a WorkManager job and stores it, while keeping a per-id count in
 * CounterStore of downloads in progress. buildRequest packs the local id and a force flag into the
 * input data and requires a network connection. doWork raises the count, maps the local id to a
 * server id through a barrier row, then fetches. It persists either the full program or a stub,
 * depending on the network status code. Every exit lowers the count once.
 */
package com.lantalia.valtarel.core.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.content.Program
import com.lantalia.valtarel.core.db.AppDatabase
import com.lantalia.valtarel.core.network.ValtarelApi
import com.lantalia.valtarel.core.repository.persistence.ProgramPersister
import retrofit2.HttpException
import util.counter.CounterStore
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class DownloadProgramWork (

    appContext: Context,

    workerParams: WorkerParameters,

    val appDb: AppDatabase,

    val api:ValtarelApi,

    val persister: ProgramPersister,

    val fetchStatus : CounterStore
):CoroutineWorker(appContext,workerParams) {

    companion object
    {
        // The shared tag lets callers query or cancel all program downloads together. Linear
        // backoff from 10000 ms spaces retries 10 s, 20 s, 30 s and so on apart.
        fun buildRequest(programId:Long,force:Boolean) : OneTimeWorkRequest{
            val worker = OneTimeWorkRequest.Builder(DownloadProgramWork::class.java)
                .setInputData(workDataOf("PROGRAM_ID" to programId,"FORCE" to force))
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                ).setBackoffCriteria(BackoffPolicy.LINEAR,10000,TimeUnit.MILLISECONDS)
                .addTag("program_download")
                .build()
            return worker
        }

    }

    override suspend fun doWork(): Result {
        // A missing PROGRAM_ID, or one that is not a Long, becomes 0, which the check below
        // rejects.
        val programId : Long = inputData.keyValueMap["PROGRAM_ID"] as? Long ?: 0L

        // INCREFCOUNT

        // The count is raised before the id check, so every exit below, including the invalid-id
        // one, must call decrement exactly once to keep it balanced. It is raised under the lock
        // that decrement takes, so a decrement running at the same time loses no count.
        synchronized(fetchStatus) {
            fetchStatus.counts[programId] = (fetchStatus.counts[programId] ?: 0) + 1
        }

        if(programId == 0L)
        {
            fetchStatus.decrement(programId)

            return  Result.failure()
        }
        try {
            // A missing barrier row makes the !! throw NullPointerException, which the final
            // Exception handler turns into a failure with no retry.
            val barrier = appDb.exerciseActionDao.findBarrierByLocalIdAndEntityName(programId, Program::class.qualifiedName!!)!!
            val response = api.getProgram("${barrier.remoteId}")
            if(!response.isSuccessful){
                throw HttpException(response)
            }
            // A 200 from the network means the body is new, and a 304 means the cached copy was
            // revalidated. If the response came only from cache, networkResponse is null, nothing
            // is persisted and the work still succeeds.
            if(response.raw().networkResponse != null && response.raw().networkResponse?.code == 200)
            {
                response.body()?.program?.let {
                    persister.persist(it)
                }
            }else if(response.raw().networkResponse != null && response.raw().networkResponse?.code == 304){
                response.body()?.program?.let {
                    persister.persistStubProgram(it)
                }
            }

            // decrement refcount
            fetchStatus.decrement(programId)

            return Result.success()
        }catch (up:UnknownHostException){

            // decrement refcount
            fetchStatus.decrement(programId)
            // UnknownHostException is an IOException and gets the same retry, waiting for the
            // backoff set in buildRequest.
            return Result.retry()
        }
        catch (up:TimeoutException){
            // decrement refcount
            fetchStatus.decrement(programId)
            return Result.retry()
        }
        catch (up:IOException){
            // decrement refcount
            fetchStatus.decrement(programId)
            return Result.retry()
        }catch (up:HttpException){
            // decrement refcount

            fetchStatus.decrement(programId)
            // Non-2xx responses fail permanently rather than retrying.
            return Result.failure()
        }
        catch (ex:Exception)
        {
            // decrement refcount
            fetchStatus.decrement(programId)
            return Result.failure()
        }
    }
}
