/*
 * Holds one educational attachment linked to a program, with its media links, optional file
 * details and status flags.
 */
package app.content

import android.net.Uri
import org.joda.time.DateTime

/**
 * displayAt and downloadedAt are nullable, while synced, seen and deleteFlag must always be given
 * explicitly.
 */
data class EducationalAttachment(
    val id: Long,
    val educationalAttachmentId: Long,
    val displayAt: DateTime?,
    val downloadedAt: DateTime?,
    val title: String,
    val type: String,
    val thumbnailUrl: Uri,
    val attachmentUrl: Uri,
    val attachmentName: String?,
    val attachmentSize: Int?,
    val attachmentDuration: Double?,
    val synced: Boolean,
    val seen: Boolean,
    val programId: Long,
    val deleteFlag: Boolean,
)
