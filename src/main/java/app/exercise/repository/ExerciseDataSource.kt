/*
 * Declares the source for exercise and attachment content: listing both kinds and recording media
 * stored locally for either.
 */
package app.exercise.repository

import android.net.Uri
import app.content.EducationalAttachment
import app.content.Exercise

interface ExerciseDataSource {
    fun getExercises(): List<Exercise>
    fun getAttachments(): List<EducationalAttachment>
    fun saveExerciseMedia(exercise: Exercise, localPath: Uri, localThumbnailPath: Uri)
    fun saveAttachmentMedia(attachment: EducationalAttachment, localPath: Uri, localThumbnailPath: Uri)
}
