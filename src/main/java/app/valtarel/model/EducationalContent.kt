/*
 * Data class for one attachment item with its URIs, optional title and display time, program id
 * and seen flag.
 */
package app.valtarel.model

import android.net.Uri
import org.joda.time.DateTime

data class EducationalContent(
        val id: Long,
        val educationalAttachmentId: Long,
        val attachmentUrl: Uri,
        val thumb: Uri,
        val title: String?,
        val programId: Long,
        val displayAt: DateTime?,
        val seen: Boolean,
        val type: String
)
