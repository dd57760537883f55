/*
 * Immutable value record for one program: its dates, access code, tracking switches, patient id
 * and optional provider ids.
 */
package app.content

import android.net.Uri
import org.joda.time.DateTime

/**
 * No field has a default, so every value must be passed; the generated equals and copy cover all
 * of them.
 */
data class Program(
  val id: Long,
  val programId: Long?,
  val title: String,
  val updatedAt: DateTime,
  val startDate: DateTime,
  val endDate: DateTime,
  val endedAt: DateTime?,
  val totalWeeks: Int?,
  val accessCode: String,
  val sortingIndex: Int,
  val adherenceTracking: Boolean,
  val painLevelTracking: Boolean,
  val temporary: Boolean,
  val downloadedAt: DateTime?,
  val additionalComments: String?,
  val practiceLogoUrl: Uri?,
  val hasSurveys: Boolean,
  val selfAssigned: Boolean,
  val canConverse: Boolean,
  val patientId: Long,
  val providerId: Long?,
  val firebaseProviderId: Long?,
  val serverEnv: String
)
