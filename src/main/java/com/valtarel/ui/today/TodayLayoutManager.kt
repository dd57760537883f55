/*
 * Declares a GridLayoutManager subclass whose only constructor is protected and passes null and 0
 * to the parent.
 */
package com.valtarel.ui.today

import androidx.recyclerview.widget.GridLayoutManager

class TodayLayoutManager protected constructor() : GridLayoutManager(null, 0)
