/*
 * Draws a screen that lists profiles as collapsible headers, each opening to its time-off
 * schedules, below a top bar with an info button and a create button. The entry composable holds
 * the only UI state: which single profile group is open, and which schedules have their time chips
 * shown. Schedule taps are passed up through callbacks with the profile and schedule they belong
 * to, while header taps only change that local state. Each schedule row picks its name color,
 * badges and lower action from isEnabled, isPlaceHolder and isScheduleStarted. Its open times
 * section lays out ChipVO lists per time range.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.homeActivities.model.SpinnerVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.ChipVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.ScheduleVO
import com.sollanor.pnphub.ui.common.HomeButtonBlueCompact
import com.sollanor.pnphub.ui.common.ProgressIndicator

/**
 * Takes its data only through schedulesState, reading listDataParent for the ordered profiles,
 * listDataChild for each profile's schedules and isLoading, and never writes to it. Callbacks
 * receive the SpinnerVO and ScheduleVO of the tapped row. onScheduleTimesToggle fires after the
 * local open/closed set has already been flipped.
 */
@Composable
fun TimeOffListingComposable(
    schedulesState: SchedulesState,
    onScheduleClick: (SpinnerVO, ScheduleVO) -> Unit,
    onScheduleQuickActions: (SpinnerVO, ScheduleVO) -> Unit,
    onScheduleTimesToggle: (SpinnerVO, ScheduleVO) -> Unit,
    onCreateNewClick: () -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Index into listDataParent of the one open group, or null when all are closed. Because a
    // single index is held, opening one group closes any other. Being a position, it keeps the
    // same slot open if profiles are reordered or removed.
    val expandedGroupIndex = remember { mutableStateOf<Int?>(null) }
    // Ids of schedules whose time chips are shown. It is held here and not in the rows, so it
    // survives a group being collapsed and reopened. Schedules that share an id open and close
    // together.
    val expandedScheduleTimes = remember { mutableStateOf(setOf<String>()) }

    // Auto-expand first profile if only one profile exists
    LaunchedEffect(schedulesState.listDataParent.size) {
        // Keyed on the list size, so this re-runs only when the count changes. It opens the group
        // only when there is exactly one profile and nothing is open yet, and it never closes a
        // group or overrides one the user chose. Example: size goes from 0 to 1 with null, giving
        // index 0; size 3 does nothing.
        if (schedulesState.listDataParent.size == 1 && expandedGroupIndex.value == null) {
            expandedGroupIndex.value = 0
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.app_bg_color))
    ) {
        TimeOffTopBar(
            onCreateNewClick = onCreateNewClick,
            onInfoClick = onInfoClick
        )

        // With no profiles, the weighted Box takes all the height below the top bar and centers
        // the no-results text.
        if (schedulesState.listDataParent.isEmpty()) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.no_results),
                    color = colorResource(R.color.description_color),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // weight(1f) gives the list the height left under the top bar, so it scrolls within
            // that space.
            LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                // Items are added per profile in list order: one header item and, when the profile
                // has schedules, one children item. A profile missing from listDataChild is
                // treated as having no schedules.
                schedulesState.listDataParent.forEachIndexed { groupIndex, profile ->
                    val schedules = schedulesState.listDataChild[profile] ?: emptyList()
                    val isExpanded = expandedGroupIndex.value == groupIndex
                    val hasSchedules = schedules.isNotEmpty()
                    // showArrow is used only by the click handler below, while the header itself
                    // receives hasSchedules as its showArrow.
                    val showArrow =
                        schedulesState.listDataParent.size > 1 || schedules.isNotEmpty()

                    // Profile Group Header as LazyColumn item with Row layout
                    item(key = "${profile.profileId}_header_$groupIndex") {
                        // The item key pairs profileId with the position, so two entries sharing a
                        // profileId still get distinct keys.
                        ProfileGroupItemComposable(
                            vo = profile,
                            isExpanded = isExpanded,
                            showArrow = hasSchedules,
                            onHeaderClick = {
                                expandedGroupIndex.value =
                                    if (showArrow) {
                                        // Tapping the open group stores null and closes it;
                                        // tapping a closed one stores its index, which closes the
                                        // previously open group. Example: group 1 is open, tap
                                        // group 2 and the value becomes 2, tap group 2 again and
                                        // it becomes null. When showArrow is false the value is
                                        // set to 0 instead.
                                        if (isExpanded) null else groupIndex
                                    } else
                                        0
                            }
                        )
                    }

                    // Show schedules as a LazyColumn item when expanded
                    if (schedules.isNotEmpty()) {
                        // The children item exists for every profile with schedules, even when
                        // collapsed. While collapsed its content is empty, so the item takes no
                        // height, and opening only changes its content rather than inserting a new
                        // item.
                        item(key = "${profile.profileId}_children_$groupIndex") {
                            if (isExpanded) {
                                Column(
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    // Each schedule's open state is read by id from
                                    // expandedScheduleTimes, so reopening a group shows the same
                                    // schedules still opened.
                                    schedules.forEach { schedule ->
                                        ScheduleItemComposable(
                                            vo = schedule,
                                            onScheduleClick = {
                                                onScheduleClick(profile, schedule)
                                            },
                                            onMoreOptionsClick = {
                                                onScheduleQuickActions(profile, schedule)
                                            },
                                            onScheduleTimesToggle = {
                                                // A new set, so the change is seen and the row
                                                // recomposes open or closed.
                                                expandedScheduleTimes.value =
                                                    if (expandedScheduleTimes.value.contains(schedule.id))
                                                        expandedScheduleTimes.value - schedule.id
                                                    else expandedScheduleTimes.value + schedule.id
                                                onScheduleTimesToggle(profile, schedule)
                                            },
                                            isScheduleTimesExpanded = expandedScheduleTimes.value.contains(schedule.id)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Emitted after the Column rather than inside it, so the indicator sits alongside the list or
    // the no-results text instead of replacing them. Where it lands depends on the layout that
    // hosts this composable.
    if (schedulesState.isLoading)
        ProgressIndicator()
}

/**
 * Top bar layout: the title and info icon share the left half, and the create button sits at the
 * end of the right half.
 */
@Composable
private fun TimeOffTopBar(
    onCreateNewClick: () -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // background comes before windowInsetsPadding, so the white fill also covers the status bar
    // area while the content starts below it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left group: Title + Info (takes half space, left aligned)
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the title take the left half's free width and keeps the info
                // icon at that half's end. A long title wraps within that width rather than
                // pushing the icon out.
                Text(
                    text = stringResource(R.string.schedules),
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.title_color),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal
                )
                // The fixed 48dp box sets the info tap area whatever the image's own size.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clickable { onInfoClick() },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.info),
                        contentDescription = stringResource(R.string.info)
                    )
                }
            }

            // Right group: Create button (takes half space, right aligned)
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterEnd
            ) {
                // The start padding keeps 8dp between the button and the left half.
                HomeButtonBlueCompact(onClick = onCreateNewClick, modifier = Modifier.padding(start = 8.dp))
            }
        }
    }
}

/**
 * Header row for one profile, showing an avatar, a name, a not-supported note and a chevron, with
 * a divider along the bottom. showPause picks the look: 1 gives the heading color and allows the
 * chevron. 0 greys the name and adds the note. Any other value greys the name with neither the
 * note nor the chevron.
 */
@Composable
private fun ProfileGroupItemComposable(
    vo: SpinnerVO,
    isExpanded: Boolean,
    showArrow: Boolean,
    onHeaderClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Example: showPause 0 gives a checkbox_tint name plus the note line; showPause 2 gives a
    // checkbox_tint name with no note and no chevron.
    val profileNameColor = if (vo.showPause == 1) {
        colorResource(R.color.heading_color)
    } else {
        colorResource(R.color.checkbox_tint)
    }

    // The header is clickable only when showArrow is true, and showPause does not gate it. So a
    // profile with showPause 0 and schedules still expands on tap, though it draws no chevron. The
    // divider is aligned to BottomCenter inside this Box, so it draws over the bottom of the row's
    // 16dp padding.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .clickable(enabled = showArrow) { onHeaderClick() },
        contentAlignment = Alignment.TopStart
    ) {
        // avatarPath goes to painterResource, so it must be a drawable resource id. A null fName
        // gives an empty name and an empty content description.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left group: Avatar + Name + Not Supported
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Avatar
                Image(
                    painter = painterResource(id = vo.avatarPath),
                    contentDescription = vo.fName ?: "",
                    modifier = Modifier.size(32.dp)
                )

                // Name + Not Supported text (stacked vertically)
                Column(
                    modifier = Modifier.padding(horizontal = 8.dp)
                ) {
                    // Profile name
                    Text(
                        text = vo.fName ?: "",
                        color = profileNameColor,
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // "Not Supported" text below name if profile is disabled
                    if (vo.showPause == 0) {
                        Text(
                            text = stringResource(R.string.schedule_not_supported_for_this_profile),
                            modifier = Modifier.padding(top = 4.dp),
                            color = colorResource(R.color.checkbox_tint),
                            fontSize = 12.sp
                        )
                    }
                }
            }

            // Right group: Chevron
            if (showArrow && vo.showPause == 1) {
                // The chevron points up while open and down while closed. Its content descriptions
                // are fixed English strings, not resources.
                Image(
                    painter = painterResource(
                        id = if (isExpanded) R.drawable.arrow_up else R.drawable.arrow_down
                    ),
                    contentDescription = if (isExpanded) "Collapse" else "Expand",
                    colorFilter = ColorFilter.tint(colorResource(R.color.description_color))
                )
            }
        }

        // Bottom border
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment = Alignment.BottomCenter),
            thickness = 1.dp,
            color = colorResource(R.color.divider_tertiary)
        )
    }
}


/**
 * Previews a placeholder with a long name, to check the ellipsized name and the not-configured
 * badge. isScheduleTimesExpanded is true, but a placeholder hides the times section, so only the
 * configure row shows below the name.
 */
@Preview(showBackground = true)
@Composable
fun PreviewScheduleItemComposable() {
    val schedule = ScheduleVO().apply {
        name = "Very Long Schedules name for testing"
        isPlaceHolder = true
    }

    ScheduleItemComposable(
        vo = schedule,
        onScheduleClick = {},
        onMoreOptionsClick = {},
        onScheduleTimesToggle = {},
        isScheduleTimesExpanded = true
    )
}

/**
 * One schedule row: a name line with badges and a more-options button, an animated times section,
 * then either a configure link or a show/hide toggle. The row holds no state of its own. The
 * caller supplies isScheduleTimesExpanded and handles every callback.
 */
@Composable
private fun ScheduleItemComposable(
    vo: ScheduleVO,
    onScheduleClick: () -> Unit,
    onMoreOptionsClick: () -> Unit,
    onScheduleTimesToggle: () -> Unit,
    isScheduleTimesExpanded: Boolean,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.app_bg_color)),
        contentAlignment = Alignment.TopStart
    ) {
        Column {
            // clickable comes before the padding, so the tap area also covers the 16dp start
            // padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onScheduleClick() }
                    .padding(start = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Left group: Schedule name + chips
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Schedule name
                    val scheduleName = vo.name ?: ""
                    // The muted color is used only for a schedule that is not enabled and not a
                    // placeholder. A placeholder keeps the title color even when isEnabled is
                    // false.
                    val nameColor = if (!vo.isEnabled && !vo.isPlaceHolder) {
                        colorResource(R.color.description_color)
                    } else {
                        colorResource(R.color.title_color)
                    }

                    // weight(1f) gives the name only the width left after the badges, so the
                    // badges stay visible and a long name ends in an ellipsis.
                    Text(
                        text = scheduleName,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.dp),
                        color = nameColor,
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // Chips in horizontal row
                    // Active now chip
                    if (vo.isScheduleStarted) {
                        // The active badge is independent of the others, so a started schedule
                        // that is disabled shows both Now and Disabled.
                        ActiveBadge()
                    }

                    // Disabled/Not configured chips
                    if (!vo.isEnabled && !vo.isPlaceHolder) {
                        // Placeholder takes precedence over isEnabled. Example: isEnabled false
                        // with isPlaceHolder true shows only Not configured; isEnabled true with
                        // isPlaceHolder false shows no grey badge.
                        DisabledBadge(text = stringResource(R.string.disabled))
                    } else if (vo.isPlaceHolder) {
                        DisabledBadge(text = stringResource(R.string.not_configured))
                    }
                }

                // Right group: More options button
                if (!vo.isPlaceHolder) {
                    // Placeholders get no more-options button. The empty 48dp box in its place
                    // keeps the name area the same width and the row the same height as other
                    // rows.
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clickable { onMoreOptionsClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.more_options_grey),
                            contentDescription = stringResource(R.string.more_information),
                            colorFilter = ColorFilter.tint(colorResource(R.color.description_color))
                        )
                    }
                } else {
                    // Spacer to align with other items
                    Box(modifier = Modifier.size(48.dp))
                }
            }

            // Expandable schedule times section - hidden for placeholder schedules
            if (!vo.isPlaceHolder && vo.displayChunkChips != null) {
                // Shown only for non-placeholder schedules that have displayChunkChips set.
                // AnimatedVisibility expands or shrinks it over 300 ms when
                // isScheduleTimesExpanded changes. The !! on the next call relies on the null
                // check in this condition.
                AnimatedVisibility(
                    visible = isScheduleTimesExpanded,
                    enter = expandVertically(animationSpec = tween(300)),
                    exit = shrinkVertically(animationSpec = tween(300))
                ) {
                    // Tapping the chip block opens the schedule, the same as tapping the name
                    // line.
                    ScheduleChipsComposable(
                        chipDisplayList = vo.displayChunkChips!!,
                        isEnabled = vo.isEnabled,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                            .clickable { onScheduleClick() }
                    )
                }
            }

            // "Configure Bedtime" button for placeholder schedules
            if (vo.isPlaceHolder) {
                // Placeholders get a configure link that calls onScheduleClick instead of the
                // times toggle.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onScheduleClick() }
                        .padding(start = 16.dp, top = 2.dp, end = 16.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.configure_bedtime),
                        color = colorResource(R.color.colorPrimary),
                        fontSize = 14.sp
                    )
                }
            } else {
                // "View Schedule Times" toggle button
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onScheduleTimesToggle() }
                        .padding(start = 16.dp, top = 2.dp, end = 16.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The toggle row is shown for every non-placeholder schedule, including one
                    // whose displayChunkChips is null. In that case a tap flips only this label
                    // and arrow, since no times section exists.
                    Text(
                        text = if (isScheduleTimesExpanded)
                            stringResource(R.string.hide_schedule_times)
                        else
                            stringResource(R.string.view_schedule_times),
                        color = colorResource(R.color.colorPrimary),
                        fontSize = 14.sp
                    )
                    // The arrow descriptions are fixed English text, like the header chevron.
                    Image(
                        painter = painterResource(
                            id = if (isScheduleTimesExpanded) R.drawable.arrow_up_schedules
                            else R.drawable.arrow_down_schedules
                        ),
                        contentDescription = if (isScheduleTimesExpanded) "Hide" else "Show",
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
            }

            // Bottom border
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = colorResource(R.color.divider_tertiary)
            )
        }
    }
}

/**
 * Pill-shaped badge with a dot and the now text, both in schedules_active_text. The 6dp dot with a
 * 3dp corner radius is drawn as a full circle.
 */
@Composable
private fun ActiveBadge() {
    Row(
        modifier = Modifier
            .background(
                color = colorResource(R.color.schedules_active_bg),
                shape = RoundedCornerShape(20.dp)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Green dot
        Box(
            modifier = Modifier
                .size(6.dp)
                .background(
                    color = colorResource(R.color.schedules_active_text),
                    shape = RoundedCornerShape(3.dp)
                )
        )
        // "Now" text
        Text(
            text = stringResource(R.string.now),
            color = colorResource(R.color.schedules_active_text),
            fontSize = 10.sp
        )
    }
}

/**
 * Grey pill used for both the disabled and the not-configured labels; the caller passes in the
 * resolved string.
 */
@Composable
private fun DisabledBadge(text: String) {
    Box(
        modifier = Modifier
            .background(
                color = colorResource(R.color.checkbox_tint),
                shape = RoundedCornerShape(20.dp)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            color = colorResource(R.color.disabled_text),
            fontSize = 10.sp,
            letterSpacing = 0.03.sp
        )
    }
}

/**
 * Lays out one row per time range: each key of chipDisplayList is shown as the time text on the
 * right, and its chips wrap on the left. FlowRow comes from ExperimentalLayoutApi, which is why
 * the opt-in is needed.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ScheduleChipsComposable(
    chipDisplayList: HashMap<String, java.util.ArrayList<ChipVO>>,
    isEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Rows follow the map's iteration order, which HashMap does not tie to insertion order, so
        // nothing here sets the order of time ranges on screen.
        chipDisplayList.forEach { (timeRange, chipsList) ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Left: Schedule day chips with weight (wraps when needed)
                FlowRow (
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    maxItemsInEachRow = 4
                ) {
                    // maxItemsInEachRow caps each line at four chips. Example: six chips lay out
                    // as 4 then 2, even when more would fit in the width.
                    chipsList.forEach { chip ->
                        ScheduleChipItem(
                            chip = chip,
                            isEnabled = isEnabled
                        )
                    }
                }
                // Right: Time range from chipDisplayList key
                Text(
                    text = timeRange,
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp),
                    color = colorResource(R.color.description_color),
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * isEnabled is checked first: a disabled schedule's chips all use the disabled colors. Only
 * enabled chips are split by chip.isWeekday into weekday and other colors. Example: isEnabled true
 * with isWeekday false gives filters_tag_bg behind filters_tag_text.
 */
@Composable
private fun ScheduleChipItem(
    chip: ChipVO,
    isEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    val backgroundColor = when (isEnabled) {
        true -> {
            if (chip.isWeekday) {
                colorResource(R.color.search_tag_bg)
            } else {
                colorResource(R.color.filters_tag_bg)
            }
        }

        false -> colorResource(R.color.disabled_schedules_tag_bg)
    }

    val textColor = when (isEnabled) {
        true -> {
            if (chip.isWeekday) {
                colorResource(R.color.search_tag_text)
            } else {
                colorResource(R.color.filters_tag_text)
            }
        }

        false -> colorResource(R.color.disabled_schedules_tag_text)
    }

    Box(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 8.dp, vertical = 6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // A null name shows an empty chip, and a long name stays on one line ending in an
        // ellipsis.
        Text(
            text = chip.name ?: "",
            color = textColor,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
