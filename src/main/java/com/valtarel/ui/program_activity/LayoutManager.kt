/*
 * Grid layout manager built from XML attributes that always shows two columns, replacing any span
 * count the attributes set.
 */
package com.valtarel.ui.program_activity

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager

class LayoutManager(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : GridLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    init {
        spanCount = 2
    }
}
