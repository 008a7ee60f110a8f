/*
 * A function object that reads the pager's current page afresh on each call.
 */
package com.sollanor.pnphub.screens.fragments.stories

import androidx.compose.foundation.pager.PagerState

internal class CurrentPageProvider(
    private val pagerState: PagerState
) : () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}
