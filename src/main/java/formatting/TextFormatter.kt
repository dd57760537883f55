package formatting

import androidx.core.text.HtmlCompat

/** Turns the server's HTML text into styled text for display, read with the given HtmlCompat flags. */
class TextFormatter(private val flags: Int) {
    fun format(text: String): CharSequence = HtmlCompat.fromHtml(text, flags)
}
