/*
 * Serves exercise content from the app database. Lists come from the exercise and attachment DAOs,
 * and each save inserts a local row, stamped with the current time, that records where the media
 * and thumbnail are stored.
 */
package app.exercise.repository

import android.net.Uri
import app.content.EducationalAttachment
import app.content.Exercise
import app.content.LocalAttachment
import app.content.LocalVideo
import com.lantalia.valtarel.core.db.AppDatabase
import org.joda.time.DateTime

class ExerciseRepository(val db: AppDatabase) : ExerciseDataSource {
    /**
     * Loads every exercise and then keeps only those with a video URL; the rest are dropped in
     * memory.
     */
    override fun getExercises() = db.exerciseDao.getAllExercises().filter { it.videoUrl != null }
    override fun getAttachments() = db.educationalAttachmentDao.getAll()

    override fun saveExerciseMedia(exercise: Exercise, localPath: Uri, localThumbnailPath: Uri) {
        db.localVideoDao.insert(
            LocalVideo(
                exercise.id,
                DateTime(),
                exercise.videoUrl,
                localPath,
                exercise.videoId,
                exercise.thumbnailUrl,
                localThumbnailPath,
                exercise.videoSize
            )
        )
    }

    override fun saveAttachmentMedia(
        attachment: EducationalAttachment,
        localPath: Uri,
        localThumbnailPath: Uri
    ) {
        // Unlike LocalVideo, LocalAttachment takes the thumbnail path before the media path.
        db.localAttachmentDao.insert(
            LocalAttachment(
                attachment.id,
                DateTime(),
                attachment.title,
                attachment.type,
                localThumbnailPath,
                localPath,
                attachment.attachmentName,
                attachment.attachmentSize,
                attachment.attachmentDuration
            )
        )
    }

}
