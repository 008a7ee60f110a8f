/*
 * Shows or hides one header's schedule list with a vertical expand and collapse animation inside a
 * column. The class takes the header, its child schedules, the shared set of expanded schedule
 * times and three callbacks. When invoked, it passes them all unchanged to
 * ExpandedScheduleContent.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sollanor.pnphub.screens.fragments.homeActivities.model.SpinnerVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.ScheduleVO

/**
 * isExpanded is fixed for each instance, so the list's visibility only changes when a new instance
 * is built with a different value.
 */
private class ScheduleItemContent(
    private val columnScope: ColumnScope,
    private val isExpanded: Boolean,
    private val childItems: List<ScheduleVO>,
    private val header: SpinnerVO,
    private val expandedScheduleTimes: MutableState<Set<String>>,
    private val onScheduleClick: (SpinnerVO, ScheduleVO) -> Unit,
    private val onScheduleQuickActions: (SpinnerVO, ScheduleVO) -> Unit,
    private val onScheduleTimesToggle: (SpinnerVO, ScheduleVO) -> Unit


) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Calling through columnScope picks the ColumnScope overload. Enter and exit both last 300
        // ms, so expanding and collapsing take the same time.
        columnScope.AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically(
                animationSpec = tween(durationMillis = 300)
            ),
            exit = shrinkVertically(
                animationSpec = tween(durationMillis = 300)
            )
        ) {
            // Arguments are positional. The three callbacks share one type, so swapping them would
            // still compile but send each event to the wrong handler.
            ExpandedScheduleContent(
                childItems,
                header,
                expandedScheduleTimes,
                onScheduleClick,
                onScheduleQuickActions,
                onScheduleTimesToggle
            )
        }
    }

}
