package com.valtarel.ui.prelogin

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

internal open class NestedRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {
    /**
     * The current target that is receiving nested scrolls.
     */
    private var nestedTarget: View? = null

    /**
     * Whether or not a scroll event has started, for motion dispatching logic.
     */
    private var scrollStarted: Boolean = false

    /**
     * Whether or not the nested target reported unconsumed vertical scroll, for motion dispatching logic. If so, the
     * event is dispatched to this view as well, even if the finger is inside the descendant's bounds.
     */
    private var overscrolled: Boolean = false

    /**
     * Whether or not we are currently dispatching a touch event to our descendants, during which this view does not
     * intercept the event.
     */
    private var dispatchingTouch: Boolean = false

    /**
     * Touches during a nested scroll go to descendants first with interception off; this view only
     * gets a second pass if they decline or the target overscrolled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val isNested = nestedTarget != null
        if (isNested) {
            dispatchingTouch = true
        }

        var dispatchedToChildren = super.dispatchTouchEvent(ev)
        if (isNested) {
            dispatchingTouch = false
            // The same event is dispatched twice here, so a descendant may see it on both passes.
            if (!dispatchedToChildren || overscrolled) {
                // No descendant handled the event, or the target overscrolled. Dispatch again, this time allowing
                // this view to intercept it.
                dispatchedToChildren = super.dispatchTouchEvent(ev)
            }
        }

        return dispatchedToChildren
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Let the descendants handle the event while it is being dispatched to them first.
        return !dispatchingTouch && super.onInterceptTouchEvent(e)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        // Only vertical nested scrolls are accepted; horizontal ones are left to the descendant.
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        if (axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0) {
            nestedTarget = target
            scrollStarted = false
            overscrolled = false
        }
        super.onNestedScrollAccepted(child, target, axes)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        // Only the first scroll step of a gesture decides: once the target has consumed vertical
        // movement, later unconsumed deltas no longer mark it overscrolled.
        if (target == nestedTarget && !scrollStarted) {
            if (dyConsumed != 0) {
                scrollStarted = true
                overscrolled = false
            } else if (dyConsumed == 0 && dyUnconsumed != 0) {
                overscrolled = true
                // Let the target's parent intercept again so the gesture can pass out of the
                // target.
                val parent = target.parent
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    override fun onStopNestedScroll(child: View) {
        // Clearing the target makes the next dispatch skip the descendant-first pass.
        nestedTarget = null
        scrollStarted = false
        overscrolled = false
    }
}
