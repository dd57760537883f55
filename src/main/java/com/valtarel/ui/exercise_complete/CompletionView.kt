/*
 * A text-input layout that wraps a read-only dropdown whose selection is an integer value.
 * setValue(PickerData) stores the data's value and shows its label. The value setter keeps the
 * private field and valueLiveData in step, so observers see every change made through it. The
 * dropdown's items come from setAdapter, and item clicks go to an ItemClickListener built on this
 * view.
 */
package com.valtarel.ui.exercise_complete

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.lantalia.valtarel.nuffield.R
import app.events.EventChannelFactory
import relay.Relay
import picker.ItemClickListener
import picker.PickerAdapter

class CompletionView(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private var currentValue = DEFAULT_VALUE

    /**
     * Writing also updates valueLiveData, and LiveData.setValue must run on the main thread.
     */
    var value: Int
        get() = currentValue
        set(value) {
            currentValue = value
            valueLiveData.value = value
        }

    internal var onValueChangeListener: ((value: Int) -> Unit)? = null
    internal val autoCompleteView: MaterialAutoCompleteTextView
    var valueLiveData = MutableLiveData<Int>()
    var relay: Relay<Int> = EventChannelFactory.create()


    init {
        autoCompleteView = MaterialAutoCompleteTextView(getContext(), null)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Converts the params to this layout's own params type before addView.
        autoCompleteView.layoutParams = generateLayoutParams(layoutParams)

        autoCompleteView.maxLines = 1
        // Values come from the dropdown, not typing.
        autoCompleteView.inputType = InputType.TYPE_NULL
        // TextInputLayout takes an added EditText as its input field, so the hint and outline
        // apply to the dropdown.
        addView(autoCompleteView)
        // A single space means the field never starts out empty.
        autoCompleteView.setText(" ")
        if (attrs != null) {
            val ta = getContext().obtainStyledAttributes(attrs, R.styleable.CompletionView)
            // index 0 of the CompletionView styleable holds the hint
            hint = ta.getString(0)
            ta.recycle()
        }
        autoCompleteView.setOnItemClickListener(ItemClickListener(this))
    }

    fun setAdapter(adapter: PickerAdapter<*>) {
        autoCompleteView.setAdapter(adapter)
    }

    fun setOnValueChangeListener(l: (value: Int) -> Unit) {
        onValueChangeListener = l
    }

    fun setValue(data: PickerAdapter.PickerData) {
        value = data.value
        val context = context
        // Passing false sets the label without filtering, so the dropdown list does not reopen.
        autoCompleteView.setText(data.label(context), false)
    }
}
