/*
 * Carries an attachment's display and media details, keyed by remoteAttachmentId.
 */
package app.content

import android.net.Uri
import org.joda.time.DateTime

/**
 * Unlike EducationalAttachment, it has no local id, programId, displayAt or synced, seen and
 * delete flags; attachmentName, attachmentSize and attachmentDuration are optional.
 */
data class LocalAttachment(val
                           remoteAttachmentId: Long,
                           val downloadedAt: DateTime?,
                           val title: String,
                           val type: String,
                           val thumbnailUrl: Uri,
                           val attachmentUrl: Uri,
                           val attachmentName: String?,
                           val attachmentSize: Int?,
                           val attachmentDuration: Double?)
