package pager

import C3.m_2
import w.U_2
import w.e0_2
import w.h0_2

internal suspend fun AnimatedPageSnap(
    offset: Float,
    pagerState: h0_2,
    page: m_2
) {
    // A positive offset goes to Q with the current value; a negative offset matches neither branch
    // and does nothing.
    if (offset > 0.0f) {
        pagerState.Q(
            offset,
            pagerState.c.value
        )
    }
    if (offset == 0.0f) {
        val anchors = pagerState.f
        // No snap happens until anchors exist.
        if (anchors != null) {
            val target = pagerState.d.value
            // Only move when [page] is not already both the target and the current value.
            if (target != page || pagerState.c.value != page) {
                U_2.a(
                    pagerState.l,
                    e0_2(pagerState, page, anchors, null)
                )
            }
        }
    }
}
