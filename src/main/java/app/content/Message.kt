/*
 * Immutable value record for one message, with Joda DateTime timestamps and three Boolean flags.
 */
package app.content

import org.joda.time.DateTime

/**
 * Only id, messageId, createdAt, synced, painAlert and incoming are non-null.
 */
data class Message(
  val id: Long,
  val messageId: Long,
  val content: String?,
  val createdAt: DateTime,
  val feedbackForDate: DateTime?,
  val synced: Boolean,
  val painAlert: Boolean,
  val incoming: Boolean,
  val downloadedAt: DateTime?,
  val programExerciseId: Long?,
  val senderId: String?,
  val senderName: String?
)
