package app.valtarel.model

import android.net.Uri
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

data class MessageView(
        val id: Long,
        val content: String?,
        val painAlert: Boolean,
        val incoming: Boolean,
        val title: String?,
        val createdAt: DateTime,
        val thumbnailUri: Uri?,
        val programExerciseId: Long?,
        val senderName: String?) {

    /**
     * Time only is shown when the two properties and the years compare equal, for example "14:05". Otherwise the
     * day and month are added: "14:05, 03 March".
     */
    fun formatCreatedAt(): String {
        val today = DateTime()
        val todayOfYear = today.dayOfYear()
        val createdAtOfYear = createdAt.dayOfYear()
        return if (todayOfYear == createdAtOfYear && today.year == createdAt.year) timeOnlyFormat.print(createdAt) else dateTimeFormat.print(createdAt)
    }

    companion object {

        /**
         * The formatters live in the companion, so every instance shares the same ones.
         */
        private val timeOnlyFormat: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")
        private val dateTimeFormat: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm, dd MMMM")
    }
}
