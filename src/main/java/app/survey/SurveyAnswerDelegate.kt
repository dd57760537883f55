/*
 * Draws one survey answer as a radio button with an HTML label and clickable links, and reports
 * taps on the row. The adapter's list supplies AnswerItem entries that hold the answer and its
 * checked state. Binding turns the answer content into spanned text and keeps its own link spans.
 * It then adds plain web links and restores the kept spans. Row clicks go into the relay shared
 * with the adapter as the row's adapter position.
 */
package app.survey

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lantalia.valtarel.core.util.inflate
import com.lantalia.valtarel.nuffield.R
import app.content.SurveyAnswer
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.lantalia.valtarel.nuffield.databinding.RfSurveyAnswerBinding
import relay.Relay

internal class SurveyAnswerDelegate(
        private val clickRelay: Relay<Int?>
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is AnswerItem
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position] as AnswerItem
        val vh = holder as AnswerViewHolder

        val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(item.answer.content, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(item.answer.content)
        }
        // The anchor spans and their start and end offsets are recorded before setText and
        // Linkify, so they can be put back at the same offsets afterwards.
        val anchors = html.getSpans(0, html.length, URLSpan::class.java).map { Triple(it, html.getSpanStart(it), html.getSpanEnd(it)) }
        vh.radio.setText(html, TextView.BufferType.SPANNABLE)
        // Links are added after the HTML text is set, because setting the text replaces the spans
        // Linkify creates. Linkify drops the HTML's own links, so they are put back after it.
        Linkify.addLinks(vh.radio, Linkify.WEB_URLS)
        if (anchors.isNotEmpty()) {
            // This cast holds because the text was set with BufferType.SPANNABLE.
            anchors.forEach { (span, start, end) -> (vh.radio.text as Spannable).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            vh.radio.movementMethod = LinkMovementMethod.getInstance()
        }
        vh.radio.isChecked = item.selected
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return AnswerViewHolder(parent.inflate(R.layout.rf_survey_answer))
    }

    internal inner class AnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val radio: RadioButton

        init {
            radio = RfSurveyAnswerBinding.bind(itemView).radio
            itemView.setOnClickListener {
                // This sends the row's current adapter position, not the answer number;
                // clickEvents in the adapter turns it into an answer.
                clickRelay.tryEmit(adapterPosition)
            }
        }
    }

    /**
     * Pairs an answer with whether its number matched selectedId when rebuild() ran.
     */
    internal class AnswerItem constructor(
            surveyAnswer: SurveyAnswer,
            selected: Boolean
    ) {
        val selected = selected
        val answer = surveyAnswer
    }
}
