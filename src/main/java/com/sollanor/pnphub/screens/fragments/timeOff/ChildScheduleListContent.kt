/*
 * Draws the schedule rows of one expanded group inside an animated visibility block, stacked in a
 * column. Each row's times-expanded flag lives in a shared mutable set of string keys owned by the
 * caller, so it survives recomposition. Row clicks and quick actions go straight to the caller's
 * callbacks with the group header attached.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.sollanor.pnphub.screens.fragments.homeActivities.model.SpinnerVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.ScheduleVO

/**
 * Renders the child schedule list content for an expanded group.
 */
internal class ChildScheduleListContent(
    private val childItems: List<ScheduleVO>,
    private val header: SpinnerVO,
    private val expandedScheduleTimes: MutableState<Set<String>>,
    private val onScheduleClick: (SpinnerVO, ScheduleVO) -> Unit,
    private val onScheduleQuickActions: (SpinnerVO, ScheduleVO) -> Unit,
    private val onScheduleTimesToggle: (SpinnerVO, ScheduleVO) -> Unit,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
        override fun invoke(
            it: AnimatedVisibilityScope,
            composer: Composer,
            changed: Int,
        ) {
            // The trace start here is matched by the trace end after the column, and both use the
            // same guard.
            if (isTraceInProgress()) traceEventStart(-2022918420, changed, -1, "com.sollanor.pnphub.screens.fragments.timeOff.TimeOffListingComposable.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TimeOffListingComposable.kt:135)")
            Column(
                modifier = Modifier,
            ) {
                // Rows keep list order, and an empty list gives an empty column.
                childItems.forEachIndexed { scheduleIndex, schedule ->
                    // Unique key per schedule row, used to track its expanded times state
                    val scheduleKey = "${header.profileId}_${schedule.timeOffId}_$scheduleIndex"
                    // With profileId 7, timeOffId A and index 2, the key is "7_A_2", and the index
                    // keeps rows with equal ids distinct. The toggle lambda reuses this captured
                    // flag instead of reading the set again.
                    val isExpanded = scheduleKey in expandedScheduleTimes.value
                    // The shared set is updated before the caller's toggle callback runs, so the
                    // callback already sees the new state.
                    ScheduleItemComposable(
                        scheduleData = schedule,
                        onItemClick = {
                            onScheduleClick(header, schedule)
                        },
                        onQuickActions = {
                            onScheduleQuickActions(header, schedule)
                        },
                        onScheduleTimesToggle = {
                            expandedScheduleTimes.value =
                                if (isExpanded) {
                                    // Minus and plus build a new set, so the state write counts as
                                    // a change and triggers recomposition. For example, {"7_A_2"}
                                    // minus "7_A_2" gives an empty set.
                                    expandedScheduleTimes.value - scheduleKey
                                } else {
                                    expandedScheduleTimes.value + scheduleKey
                                }
                            onScheduleTimesToggle(header, schedule)
                        },
                        isTimesExpanded = isExpanded,
                        modifier = null,
                        `$composer` = composer,
                        `$changed` = 8,
                        `$default` = 32,
                    )
                }
            }
            if (isTraceInProgress()) traceEventEnd()
        }
    }
