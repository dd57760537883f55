/*
 * Immutable survey record with Joda-Time fields, where downloadedAt and lastEntryDate may be null
 * but updatedAt may not.
 */
package app.content

import org.joda.time.DateTime

/**
 * The generated equals compares all thirteen fields, including closed and deleteFlag.
 */
data class Survey(
        val id: Long,
        val title: String,
        val downloadedAt: DateTime?,
        val accessCode: String,
        val surveyId: Long,
        val programId: Long,
        val displayIndex: Int,
        val closed: Boolean,
        val surveyType: String,
        val providerName: String,
        val lastEntryDate: DateTime?,
        val updatedAt: DateTime,
        val deleteFlag: Boolean
)
