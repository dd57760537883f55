package app.converters

import org.joda.time.DateTime

/** Stores DateTime columns as ISO-8601 text. */
class DateTimeConverter {
    fun fromDateTime(value: DateTime?): String? = value?.toString()

    fun toDateTime(value: String?): DateTime? = value?.let { DateTime.parse(it) }
}
