package app.converters

import android.net.Uri

/** Stores Uri columns as their string form. */
class UriConverter {
    fun fromUri(value: Uri?): String? = value?.toString()

    fun toUri(value: String?): Uri? = value?.let { Uri.parse(it) }
}
