package app.converters

import org.joda.time.LocalDate

/** Stores LocalDate columns as ISO-8601 text (yyyy-MM-dd). */
class LocalDateConverter {
    fun fromLocalDate(value: LocalDate?): String? = value?.toString()

    fun toLocalDate(value: String?): LocalDate? = value?.let { LocalDate.parse(it) }
}
