package pager

import C3.m_2
import Y.V_2
import Y.Y_2
import w.h0_2

/**
 * Requires at least two pages; with fewer, the index is out of range and throws.
 */
internal suspend fun ScrollToPreviousPage(
    pagerState: h0_2,
    pages: V_2<List<m_2>>,
    pagerState2: Y_2
) {
    // The page before the last one in the list.
    val previousPage = pages.value[pages.value.size - 2]
    pagerState.Q(
        pagerState2.i(),
        previousPage
    )
}
