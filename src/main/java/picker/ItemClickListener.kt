package picker

import android.view.View
import android.widget.AdapterView
import com.valtarel.ui.exercise_complete.CompletionView

/**
 * kind picks the click branch: 0 means owner is a CompletionView. The ResultsFragment branch reads
 * that fragment's private members, so it is ResultsFragment.ProgramClickListener.
 */
class ItemClickListener private constructor(
    private val kind: Int,
    private val owner: Any
) : AdapterView.OnItemClickListener {

    constructor(view: CompletionView) : this(0, view)

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        when (kind) {
            0 -> {
                val completionView = owner as CompletionView
                // A null parent or adapter makes this cast throw.
                val data = parent?.adapter?.getItem(position) as PickerAdapter.PickerData
                completionView.value = data.value
                completionView.autoCompleteView.setText(data.label(completionView.context), false)
                completionView.onValueChangeListener?.invoke(completionView.value)
            }
        }
    }
}
