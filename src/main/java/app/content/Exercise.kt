/*
 * Describes one exercise with its instructions, equipment and media links.
 */
package app.content

import android.net.Uri
import org.joda.time.DateTime

/**
 * videoId and videoSize are required even though videoUrl, thumbnailUrl and staticImageUrl may be
 * null.
 */
data class Exercise(
    val id: Long,
    val exerciseId: Long,
    val name: String,
    val instructions: String?,
    val downloadedAt: DateTime?,
    val equipment: String?,
    val thumbnailUrl: Uri?,
    val videoUrl: Uri?,
    val videoId: String,
    val videoSize: Int,
    val staticImageUrl: Uri?,
    val deleteFlag: Boolean,
)
