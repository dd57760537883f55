package app.survey

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.content.SurveyAnswer
import db.DelegateManager
import events.Relay
import events.createRelay
import app.messages.MessageDiffCallback
import app.valtarel.model.QuestionDetails

internal class SurveyAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(MessageDiffCallback(2) as DiffUtil.ItemCallback<Any>) {
    /**
     * Capacity 1 lets a click's tryEmit hold one position until it is collected.
     */
    val selectionRelay: Relay<Int?> = createRelay(bufferCapacity = 1)

    val delegates = DelegateManager<List<Any>>().apply {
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
        delegates.onBindViewHolder(currentList, position, holder, DelegateManager.EMPTY_PAYLOADS)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        delegates.onBindViewHolder(currentList, position, holder, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegates.onCreateViewHolder(parent, viewType)
    }

    /**
     * Changing survey, selectedId or answers does nothing visible until this runs.
     */
    fun rebuild() {
        var items: MutableList<Any> = mutableListOf<Any>()
        val current = survey
        run {
            // Without a survey the list is empty, even when answers are set.
            if (current != null) {
                // The header takes position 0, so answer i sits at position i + 1, which is the
                // position clicks report.
                items.add(current)
                val answerItems = answers.map { answer ->
                    val selected = selectedId?.let { it == answer.number } ?: false
                    SurveyAnswerDelegate.AnswerItem(answer, selected)
                }
                items.addAll(answerItems)
            }
        }

        // A fresh list each time lets ListAdapter diff it against the one it already holds.
        submitList(items)
    }
}
