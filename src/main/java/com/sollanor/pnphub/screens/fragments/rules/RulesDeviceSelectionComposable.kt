/*
 * Renders the Rules screen: a white top bar with a title and an info icon, then either a centered
 * no-results message or a lazy list of kid headers, each optionally followed by an animated block
 * of action rows. The screen keeps one piece of state, the index of the expanded group, so at most
 * one group is open at a time. Header taps toggle that index and tell the caller through
 * onDeviceAction with an empty email and "expand/collapse". Action taps send the kid's email, the
 * action text and the group index. The helper composables hold no state and get their data and
 * click handlers from the caller.
 */
package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.homeActivities.model.SpinnerVO

/**
 * RulesDeviceSelectionComposable - Jetpack Compose implementation
 * Displays device list and action menu for a kid's rules.
 */
@Composable
fun RulesDeviceSelectionComposable(
    listDataHeader: List<SpinnerVO>,
    listDataChild: Map<SpinnerVO, List<String>>,
    onDeviceAction: (email: String, action: String, groupPosition: Int) -> Unit,
    onInfoClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Holds a position in listDataHeader, not a kid, so if the list is reordered the same index
    // opens whichever kid now sits there; null means every group is collapsed. Plain remember
    // keeps it only while this composable stays in composition.
    var expandedGroupIndex by remember { mutableStateOf<Int?>(null) }

    // Auto-expand if only one kid
    androidx.compose.runtime.LaunchedEffect(listDataHeader.size) {
        // The effect is keyed on the list size, so it reruns only when the count changes; the null
        // check keeps a choice the user already made, e.g. growing from zero to one kid with
        // nothing open sets index 0.
        if (listDataHeader.size == 1 && expandedGroupIndex == null) {
            expandedGroupIndex = 0
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.app_bg_color))
    ) {
        // Top App Bar
        RulesTopBar(
            title = stringResource(id = R.string.rules),
            onInfoClick = onInfoClick
        )

        // Content
        if (listDataHeader.isEmpty()) {
            // Empty state
            androidx.compose.foundation.layout.Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = androidx.compose.ui.Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.no_results),
                    color = colorResource(id = R.color.description_color),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // Kids/Devices list
            LazyColumn(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                // Groups are registered one by one inside the LazyColumn scope: two items for a
                // kid with actions, one for a kid without. Keys join email and index, so kids with
                // the same or a null email (giving "null_header_0") still get distinct keys.
                listDataHeader.forEachIndexed { groupIndex, kid ->
                    val isExpanded = expandedGroupIndex == groupIndex
                    // A kid with no entry in the map is treated as having no actions; the lookup
                    // relies on SpinnerVO equality.
                    val children = listDataChild[kid] ?: emptyList()
                    val hasChildren = children.isNotEmpty()
                    // With a single kid that has no actions, taps change nothing. Because the
                    // header is clickable only when hasChildren is true, the lambda is in practice
                    // reached only for kids with actions.
                    val canCollapse = listDataHeader.size > 1 || hasChildren

                    // Kid group header
                    item(key = "${kid.kidEmail}_header_$groupIndex") {
                        // Keying remember on isExpanded and groupIndex rebuilds the lambda when
                        // expansion changes, so it never acts on an old value. Example: with group
                        // 2 open, tapping header 2 sets null, and tapping header 0 sets 0, which
                        // closes group 2.
                        val onHeaderClick = remember(canCollapse, isExpanded, groupIndex, onDeviceAction) {
                            {
                                if (canCollapse) {
                                    expandedGroupIndex = if (isExpanded) null else groupIndex
                                    // The caller is told after the local state has changed; the
                                    // email is empty and the group is known only by its index.
                                    onDeviceAction("", "expand/collapse", groupIndex)
                                }
                            }
                        }
                        DeviceGroupItemComposable(
                            spinnerVO = kid,
                            isExpanded = isExpanded,
                            showArrow = hasChildren,
                            onHeaderClick = onHeaderClick
                        )
                    }

                    // Device actions (children)
                    if (children.isNotEmpty()) {
                        // Animated visibility wrapper for expand/collapse
                        item(key = "${kid.kidEmail}_children_$groupIndex") {
                            // The children item stays in the list even when collapsed; only its
                            // height animates, growing or shrinking over 300 ms.
                            AnimatedVisibility(
                                visible = isExpanded,
                                enter = expandVertically(
                                    animationSpec = tween(300)
                                ),
                                exit = shrinkVertically(
                                    animationSpec = tween(300)
                                )
                            ) {
                                Column {
                                    // Each action string becomes one row, and its click passes the
                                    // kid's email, or an empty string when the email is null.
                                    children.forEach { action ->
                                        DeviceActionItemComposable(
                                            action = action,
                                            onClick = { onDeviceAction(kid.kidEmail ?: "", action, groupIndex) }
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
}

/**
 * Top app bar for Rules screen
 */
@Composable
private fun RulesTopBar(
    modifier: Modifier = Modifier,
    title: String,
    onInfoClick: () -> Unit = {}
) {
    // Status-bar inset padding comes before the 16/24 dp padding, so the title sits below the
    // system bar and the white background fills the area behind it.
    androidx.compose.foundation.layout.Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white))
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = colorResource(id = R.color.title_color),
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal
            )
            // With Start arrangement the info icon follows the title directly, with 16 dp on each
            // side, rather than sitting at the far edge.
            Image(
                painter = painterResource(id = R.drawable.info),
                contentDescription = stringResource(id = R.string.info),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable(onClick = onInfoClick)
            )
        }
    }
}

/**
 * Kid group header item
 */
@Composable
private fun DeviceGroupItemComposable(
    spinnerVO: SpinnerVO,
    isExpanded: Boolean,
    showArrow: Boolean,
    onHeaderClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A showPause of exactly 1 picks the heading color, and any other value picks the checkbox
    // tint.
    val textColor = if (spinnerVO.showPause == 1) {
        colorResource(id = R.color.heading_color)
    } else {
        colorResource(id = R.color.checkbox_tint)
    }

    // The header is clickable only when showArrow is set, so rows without actions ignore taps. The
    // divider is aligned to the bottom of this Box and drawn over the row's bottom padding.
    androidx.compose.foundation.layout.Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white))
            .clickable(enabled = showArrow, onClick = onHeaderClick)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Avatar + Name
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // avatarPath is passed straight to painterResource as a drawable resource id, and
                // the name doubles as the content description.
                Image(
                    painter = painterResource(id = spinnerVO.avatarPath),
                    contentDescription = spinnerVO.fName ?: "",
                    modifier = Modifier.size(32.dp)
                )
                Text(
                    text = spinnerVO.fName ?: "",
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = textColor,
                    fontSize = 16.sp
                )
            }

            // Expand/Collapse arrow
            if (showArrow) {
                // Up arrow when the group is open, down arrow when it is closed, both tinted with
                // the description color.
                Image(
                    painter = painterResource(
                        id = if (isExpanded) R.drawable.arrow_up else R.drawable.arrow_down
                    ),
                    contentDescription = if (isExpanded) "Collapse" else "Expand",
                    colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(
                        colorResource(id = R.color.description_color)
                    )
                )
            }
        }

        // Bottom divider
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            thickness = 1.dp,
            color = colorResource(id = R.color.divider_tertiary)
        )
    }
}

/**
 * Device action item
 */
@Composable
private fun DeviceActionItemComposable(
    action: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole row is the click target. The 1 dp divider Box at the end is aligned to the bottom
    // and drawn over the row's bottom padding, not below it.
    androidx.compose.foundation.layout.Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.app_bg_color))
            .clickable(onClick = onClick)
    ) {
        // Horizontal padding of 32 dp, double the header's 16 dp, indents actions under their kid,
        // and SpaceBetween pushes the arrow to the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Action name
            Text(
                text = action,
                color = colorResource(id = R.color.manage_devices_text),
                fontSize = 16.sp
            )

            // Right arrow icon
            Image(
                painter = painterResource(id = R.drawable.arrow_right),
                contentDescription = "Navigate",
                colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(
                    colorResource(id = R.color.description_color)
                )
            )
        }

        // Bottom divider
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(id = R.color.divider_tertiary))
                .align(Alignment.BottomCenter)
        )
    }
}
