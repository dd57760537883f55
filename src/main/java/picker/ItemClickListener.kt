package picker

import android.view.View
import android.widget.AdapterView
import com.valtarel.ui.exercise_complete.CompletionView
import com.valtarel.ui.results.ResultsFragment

/**
 * kind picks the click branch: 0 means owner is a CompletionView and 1 means owner is a
 * ResultsFragment.
 */
class ItemClickListener private constructor(
    private val kind: Int,
    private val owner: Any
) : AdapterView.OnItemClickListener {

    constructor(view: CompletionView) : this(0, view)

    constructor(fragment: ResultsFragment) : this(1, fragment)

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
            else -> {
                val fragment = owner as ResultsFragment
                // position indexes programsHolder.items directly, so the popup list must list
                // programs in that order.
                val program = fragment.programsHolder.items[position]
                fragment.showProgram(program)
                fragment.listPopupWindow.dismiss()
            }
        }
    }
}
