package app.valtarel.model

import android.net.Uri
import og.a_2
import og.b_2
import org.joda.time.DateTime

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
     * Time only is shown when the two properties compare equal, for example "14:05". Otherwise the
     * day and month are added: "14:05, 03 March".
     */
    fun formatCreatedAt(): String {
        val today = DateTime()
        val todayOfYear = DateTime.Property(today, today.h().g())
        val createdAtOfYear = DateTime.Property(createdAt, createdAt.h().g())
        return if (todayOfYear == createdAtOfYear) timeOnlyFormat.e(createdAt) else dateTimeFormat.e(createdAt)
    }

    companion object {

        /**
         * The formatters live in the companion, so every instance shares the same ones.
         */
        private val timeOnlyFormat: b_2 = a_2.c("HH:mm")
        private val dateTimeFormat: b_2 = a_2.c("HH:mm, dd MMMM")
    }
}
