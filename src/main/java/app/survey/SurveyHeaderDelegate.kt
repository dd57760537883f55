/*
 * Draws the question header row, showing its HTML content as spanned text with web addresses
 * turned into links. The view holder checks by hand that the inflated layout has both the image
 * and the question views. Only then does it build the binding from them. Binding then only writes
 * the question text.
 */
package app.survey

import android.os.Build
import android.text.Html
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lantalia.valtarel.core.util.inflate
import com.lantalia.valtarel.nuffield.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.lantalia.valtarel.nuffield.databinding.RfViewSurveyHeaderBinding
import app.valtarel.model.QuestionDetails

internal class SurveyHeaderDelegate() : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is QuestionDetails
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val model = items[position] as QuestionDetails
        val vh = holder as HeaderViewHolder
        // FROM_HTML_MODE_COMPACT is used from API 24 on; older versions use the one-argument
        // parser.
        vh.questionText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(model.content, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(model.content)
        }
        // This runs after the text is set, so the web-address spans land on the text now shown.
        Linkify.addLinks(vh.questionText, Linkify.WEB_URLS)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return HeaderViewHolder(parent.inflate(R.layout.rf_view_survey_header))
    }

    internal inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val questionText: TextView

        init {
            // Id reported when a required child view is missing.
            var missingId = R.id.image
            val image = itemView.findViewById<ImageView>(R.id.image)
            var question: TextView? = null
            if (image != null) {
                missingId = R.id.question
                question = itemView.findViewById<TextView>(R.id.question)
            }
            if (image == null || question == null) {
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
            }
            // The root view must be a ConstraintLayout for this cast to succeed.
            val binding = RfViewSurveyHeaderBinding(itemView as ConstraintLayout, image, question)
            questionText = binding.question
        }
    }
}
