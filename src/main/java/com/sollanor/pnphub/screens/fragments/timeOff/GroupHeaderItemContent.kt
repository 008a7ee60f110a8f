/*
 * Draws one group header row in the lazy time-off list and changes which group is expanded. The
 * expanded group is a single shared nullable index, so opening one group closes any other.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.sollanor.pnphub.screens.fragments.homeActivities.model.SpinnerVO

/**
 * Renders a single group header item in the time off listing.
 */
internal class GroupHeaderItemContent(
    private val header: SpinnerVO,
    private val isExpanded: Boolean,
    private val hasChildren: Boolean,
    private val canCollapse: Boolean,
    private val index: Int,
    private val expandedGroupIndex: MutableState<Int?>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the change flags show no relevant input change and the composer allows skipping,
        // the earlier output is reused and the header is not drawn again.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) traceEventStart(372718783, changed, -1, "com.sollanor.pnphub.screens.fragments.timeOff.TimeOffListingComposable.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TimeOffListingComposable.kt:111)")
            ProfileGroupItemComposable(
                header = header,
                isExpanded = isExpanded,
                hasChildren = hasChildren,
                onClick = {
                    if (canCollapse && header.showPause == 1) {
                        // Tapping the open group sets null and collapses everything. Tapping
                        // another, such as index 5 while 3 is open, sets 5. Taps are ignored
                        // unless canCollapse is true and showPause equals 1.
                        expandedGroupIndex.value = if (isExpanded) null else index
                    }
                },
                modifier = null,
                `$composer` = composer,
                `$changed` = 8,
                `$default` = 16,
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
