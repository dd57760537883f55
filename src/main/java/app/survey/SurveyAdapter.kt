/*
 * Shows one survey question as a list: a header row for the question followed by one radio row per
 * answer, with the selected answer checked. The caller sets survey, answers and selectedId, then
 * calls rebuild(), which builds the item list and hands it to ListAdapter for diffing. Each bind
 * and create call goes to the delegate manager, which picks the answer or header delegate by the
 * item's class. Answer rows push their clicked adapter position into selectionRelay, and
 * clickEvents maps those positions back to answers.
 */
package app.survey

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.content.SurveyAnswer
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.valtarel.ui.survey.question.ClickEventsMapFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import relay.Relay
import app.messages.MessageDiffCallback
import app.valtarel.model.QuestionDetails

class SurveyAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(MessageDiffCallback<Any>(2) as DiffUtil.ItemCallback<Any>) {
    /**
     * The one slot of extra buffer lets one click wait for a slow collector; rows emit with
     * tryEmit, so clicks that arrive while that slot is full are not delivered.
     */
    val selectionRelay: Relay<Int?> = MutableSharedFlow(extraBufferCapacity = 1)

    /** The answer clicked, resolved from the clicked position. */
    val clickEvents = ClickEventsMapFlow(selectionRelay.filterNotNull(), this)

    val delegates = AdapterDelegatesManager<List<Any>>().apply {
        addDelegate(SurveyAnswerDelegate(selectionRelay))
        addDelegate(SurveyHeaderDelegate())
    }

    var survey: QuestionDetails? = null
    var selectedId: Int? = null
    var answers: List<SurveyAnswer> = emptyList()

    override fun getItemViewType(position: Int): Int {
        return delegates.getItemViewType(currentList, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates.onBindViewHolder(currentList, position, holder, emptyList<Any>())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        delegates.onBindViewHolder(currentList, position, holder, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegates.onCreateViewHolder(parent, viewType)
    }

    /**
     * Changes to survey, answers or selectedId show only after this runs. Example: answers
     * numbered 1, 2, 3 with selectedId 3 give [survey, item 1 unchecked, item 2 unchecked, item 3
     * checked], so answer i sits at position i + 1. A null survey submits an empty list whatever
     * the answers are.
     */
    fun rebuild() {
        var items: MutableList<Any> = mutableListOf<Any>()
        val current = survey
        run {
            if (current != null) {
                items.add(current)
                val answerItems = answers.map { answer ->
                    val selected = selectedId?.let { it == answer.number } ?: false
                    SurveyAnswerDelegate.AnswerItem(answer, selected)
                }
                items.addAll(answerItems)
            }
        }

        submitList(items)
    }
}
