/*
 * Adapts view listeners into cold Flows: each one installs a listener when collection starts,
 * removes it in awaitClose, and runs the caller's block through onEach for every value. Each
 * setOn...Listener call replaces the previous listener, so only the latest collector on a view
 * gets events.
 */
package com.lantalia.valtarel.core.util

import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioGroup
import androidx.annotation.LayoutRes
import androidx.annotation.RequiresApi
import com.google.android.material.appbar.MaterialToolbar
import forms.ValidatedField
import java.util.Locale
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach

fun CompoundButton.checkedChanges(block: (Boolean) -> Unit): Flow<Boolean> =
    callbackFlow<Boolean> {
        // trySend never suspends the UI-thread callback, and a value is dropped if the channel
        // buffer is full.
        setOnCheckedChangeListener { _, checked -> trySend(checked) }
        awaitClose { setOnCheckedChangeListener(null) }
    }.onEach { block(it) }


fun RadioGroup.checkedChanges(block: ((Int) -> Unit)?): Flow<Int> =
    callbackFlow<Int> {
        setOnCheckedChangeListener { _, checkedId -> trySend(checkedId) }
        awaitClose { setOnCheckedChangeListener(null) }
    }.onEach{
        block?.invoke(it)
    }

// Repeated taps within 120 ms are collapsed into one
fun View.clicks(block: (() -> Unit)?): Flow<Unit> =
    callbackFlow<Unit> {
        setOnClickListener { trySend(Unit) }
        awaitClose { setOnClickListener(null) }
    }.debounce(120L).onEach {
        block?.invoke()
    }

fun View.gone() {
    visibility = View.GONE

}
fun View.show() {
    visibility = View.VISIBLE

}

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
fun Rect.setRightInLayoutDirection(right: Int) {
    // Direction comes from the default locale, not the view's layoutDirection; for example, under
    // a right-to-left locale, setRightInLayoutDirection(40) sets left = 40.
    if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR)
        this.right = right
    else this.left = right
}

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
fun Rect.setLeftInLayoutDirection(left: Int) {
    if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR)
        this.left = left
    else this.right = left
}

/**
 * With attach = false, the parent only supplies layout params and the inflated view is returned;
 * with true, LayoutInflater returns the parent instead.
 */
fun ViewGroup.inflate(
    @LayoutRes id: Int,
    attach: Boolean = false
): View = LayoutInflater.from(context).inflate(id, this, attach)

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun MaterialToolbar.itemClicks(block: ((MenuItem) -> Unit)?):
        Flow<MenuItem> = callbackFlow<MenuItem> {
    // Returning true marks the menu click as consumed.
    setOnMenuItemClickListener { trySend(it); true }
    awaitClose { setOnMenuItemClickListener(null) }
}.debounce(120L).onEach {
    block?.invoke(it)
}


fun EditText.textChanges(block: (String) -> Unit): Flow<String> =
    callbackFlow<String> {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun afterTextChanged(text: Editable?) {
                // A null Editable becomes an empty string, and programmatic setText edits are
                // emitted too.
                trySend(text?.toString().orEmpty())
            }

        }
        addTextChangedListener(textWatcher)
        awaitClose {
            removeTextChangedListener(textWatcher)
        }

    }.onEach { block.invoke(it) }

/**
 * Every text change is written into the field as a side effect, and the string still flows
 * downstream.
 */
fun EditText.toValidatedField(validatedField: ValidatedField<String>): Flow<String> =
    textChanges { validatedField.setValue(it) }
