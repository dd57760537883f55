/*
 * Immutable value record that ties a remote exercise id to a video's required local Uri.
 */
package app.content

import android.net.Uri
import org.joda.time.DateTime

/**
 * Every field except isHd must be given; isHd defaults to false when omitted.
 */
data class LocalVideo(
  val remoteExerciseId: Long,
  val downloadedAt: DateTime?,
  val remotePath: Uri?,
  val localPath: Uri,
  val remoteId: String?,
  val remoteThumbnailUri: Uri?,
  val localThumbnailUri: Uri?,
  val videoSize: Int?,
  val isHd: Boolean = false
)
