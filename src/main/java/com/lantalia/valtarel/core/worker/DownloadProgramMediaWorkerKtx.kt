package com.lantalia.valtarel.core.worker

import android.content.Context
import android.net.Uri
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.auth.DynamicGetApi
import app.content.EducationalAttachment
import app.content.Exercise
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import app.exercise.repository.ExerciseDataSource
import retrofit2.Response
import timber.log.Timber
import java.io.File
import java.io.IOException

@HiltWorker
class DownloadProgramMediaWorkerKtx @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    val mediaRepository: ExerciseDataSource,
    val api: DynamicGetApi
) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        try {
            var anyFailed = false
            // Only failures while loading the lists reach the outer catches: an IOException leads
            // to a retry, and any other exception leads to failure.
            val exercises = mediaRepository.getExercises()
            exercises.forEach {
                // Any exception from a single item, IOException included, is caught here, so one
                // failed download never stops the others and never causes a retry.
                try {
                    downloadExercise(it)
                } catch (e: Exception) {
                    // failed but maybe some of the others downloaded, so we don't want to try again
                    anyFailed = true
                }
            }

            val attachments = mediaRepository.getAttachments()
            attachments.forEach {
                try {
                    downloadAttachment(it)
                } catch (e: Exception) {
                    // failed but maybe some of the others downloaded, so we don't want to try again
                    anyFailed = true
                }
            }
        } catch (e: IOException) {
            // network error, better retry the download
            return Result.retry()
        } catch (e: Exception) {
            // some other exception, better deal this when it happens
            return Result.failure()
        }

        // Success is returned even when some items failed, because per-item failures are caught
        // inside the loops.
        return Result.success()
    }


    private suspend fun downloadExercise(exercise: Exercise) {

        val videoResponse =
            api.fetchUrl(exercise.videoUrl.toString())
        // Id 7 with a video URL ending in "/squat.mp4" gives "exercise-7-squat.mp4". A null
        // URL puts the text "null" into the name.
        val fileName = "exercise-${exercise.id}-${exercise.videoUrl?.lastPathSegment}"
        val videoFile = saveResponse(videoResponse, fileName, applicationContext.filesDir)
        val imageResponse = api.fetchUrl(exercise.thumbnailUrl.toString())
        val thumbnailFileName =
            "thumbnail-exercise-${exercise.id}-${exercise.thumbnailUrl?.lastPathSegment}"
        val imageFile = saveResponse(imageResponse, thumbnailFileName, applicationContext.filesDir)
        // The repository is updated only after both files are written. If the thumbnail fails, the
        // video file stays on disk without being recorded.
        mediaRepository.saveExerciseMedia(
            exercise,
            Uri.fromFile(videoFile),
            Uri.fromFile(imageFile)
        )
    }

    private suspend fun downloadAttachment(attachment: EducationalAttachment) {
        val attachmentResp = api.fetchUrl(attachment.attachmentUrl.toString())
        val fileName = "edu-${attachment.id}-${attachment.attachmentUrl.lastPathSegment}"
        val attachmentFile = saveResponse(attachmentResp, fileName, applicationContext.filesDir)

        val imageResponse = api.fetchUrl(attachment.thumbnailUrl.toString())
        val thumbnailFileName =
            "thumbnail-edu-${attachment.id}-${attachment.thumbnailUrl.lastPathSegment}"
        val imageFile = saveResponse(imageResponse, thumbnailFileName, applicationContext.filesDir)
        mediaRepository.saveAttachmentMedia(
            attachment,
            Uri.fromFile(attachmentFile),
            Uri.fromFile(imageFile)
        )
    }

    // Writes the response body into a fresh file under the given directory, replacing any existing one
    fun saveResponse(response: Response<ResponseBody>, fileName: String, path: File): File {
        val file = File(path, fileName)
        try {
            Timber.i("FILENAME = $fileName")
            // createNewFile returns false when the file already exists, so the old file is deleted
            // and a new empty one is created.
            if (!file.createNewFile()) {
                file.delete()
                file.createNewFile()
            }
            val sink = file.sink().buffer()
            // A null body throws here, and the exception is passed up to the per-item catch.
            sink.use { response.body()!!.use { body -> it.writeAll(body.source()) } }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
        return file
    }
}
