/*
 * Renders an AI activity snapshot screen in Jetpack Compose: a title, prompt-count cards, a
 * four-bucket bar chart of prompt activity by time of day, and a per-source usage breakdown. The
 * public entry point collects StoriesState from the view model and passes it to a private layout.
 * That layout prefers backend snapshot fields and otherwise derives counts, hourly buckets and
 * per-source totals from local MetaDataVO lists. The resolved values flow down into stateless
 * composables, and the showDeflectedOnly flag hides every total-prompt card, bar, legend entry and
 * breakdown figure. The helper functions at the end do the number work: axis scaling, bucket
 * padding, hour bucketing and source-name normalisation.
 */
package com.sollanor.pnphub.screens.fragments.stories

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.stories.model.MetaDataVO
import com.sollanor.pnphub.screens.fragments.stories.model.StoriesState
import com.sollanor.pnphub.screens.fragments.stories.model.UsageVO
import com.sollanor.pnphub.screens.fragments.stories.storyItems.StoriesFavicon

import java.util.Calendar
import java.util.Locale

import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Stateful entry point: it reads the view model's state flow and forwards it, with an info-click
 * callback, to the stateless layout, so the layout and its children can be previewed without a
 * view model. The items list is used only when the state's conversational AI list is empty.
 */
@Composable
fun StoriesAISnapshotContent(
    modifier: Modifier = Modifier,
    storyType: Int,
    items: List<MetaDataVO>,
    storiesVM: StoriesViewModel
) {
    // collectAsState makes this composable recompose each time storiesState emits, so every value
    // derived in the layout is recomputed from the latest state.
    val state by storiesVM.storiesState.collectAsState()
    // showDeflectedOnly is passed as its own argument although it also lives on state; the layout
    // reads the flag only from this parameter.
    StoriesAISnapshotContentLayout(
        modifier = modifier,
        storyType = storyType,
        state = state,
        showDeflectedOnly = state.showDeflectedOnly,
        items = items,
        onInfoClick = { storiesVM.showAiDeflectedInfoDialog() }
    )
}

/**
 * Merges backend snapshot data with locally derived fallbacks and lays the screen out in a
 * horizontally inset, vertically scrolling column. Each value is resolved in the same order: the
 * backend value if the snapshot has any data, otherwise a value computed from the local lists. For
 * the chart only, a fixed sample series is used when the local buckets are all zero.
 */
@Composable
private fun StoriesAISnapshotContentLayout(
    modifier: Modifier = Modifier,
    storyType: Int,
    state: StoriesState,
    showDeflectedOnly: Boolean,
    items: List<MetaDataVO>,
    onInfoClick: () -> Unit = {}
) {
    // An empty conversational AI list in state falls back to the caller's items, so the total
    // count, the hourly totals and the local breakdown all come from whichever list is chosen
    // here.
    val phase2InsightsPromptItems = state.metaDataConversationalAIList.ifEmpty { items }
    val phase2DeflectedPromptItems = state.metaDataDeflectedChatsList
    val resolvedHourlyUsagePatterns = state.aiSnapshotUsagePatterns
    // One flag gates all backend values together: if any single snapshot field is set, every
    // backend-derived value below is non-null, even when the other fields are empty or zero. For
    // example, a title with no usage patterns gives hourly buckets of [0, 0, 0, 0] rather than
    // buckets computed from local items.
    val hasBackendSnapshotGraphData = state.aiSnapshotTitle != null
        || state.aiSnapshotTotalPrompts > 0
        || state.aiSnapshotDeflectedPrompts > 0
        || resolvedHourlyUsagePatterns.isNotEmpty()
        || state.aiSnapshotUsageBreakdown.isNotEmpty()
    // Only the first four patterns are used and shorter lists are zero-padded, so the chart always
    // gets exactly four buckets. takeIf turns the whole value into null when there is no backend
    // data, and that null is what triggers the local fallback further down.
    val backendHourlyTotalBuckets: List<Int>? = resolvedHourlyUsagePatterns
        .take(4)
        .map { it.totalPrompts }
        .takeIf { hasBackendSnapshotGraphData }
        ?.let { padToFour(it) }
    val backendHourlyDeflectedBuckets: List<Int>? = resolvedHourlyUsagePatterns
        .take(4)
        .map { it.deflectedPrompts }
        .takeIf { hasBackendSnapshotGraphData }
        ?.let { padToFour(it) }
    // When non-null, these labels always have five entries (four padded labels plus the first one
    // repeated), matching the size check in UsagePatternsGraph. When null, the graph uses its
    // string-resource labels.
    val backendHourlyAxisLabels: List<String>? = resolvedHourlyUsagePatterns
        .take(4)
        .map { it.label }
        .takeIf { hasBackendSnapshotGraphData }
        ?.let { padLabelsToFour(it) }
    // Backend breakdown sources go through the same normalizeSource as local ones. When backend
    // data is present but the breakdown is empty, this is an empty list rather than null, so the
    // breakdown shows nothing instead of the local breakdown.
    val backendUsageBreakdownItems: List<UsageVO>? = state.aiSnapshotUsageBreakdown
        .map { UsageVO(normalizeSource(it.sourceUrl), it.totalPrompts, it.deflectedPrompts) }
        .takeIf { hasBackendSnapshotGraphData }
    // Backend totals are used even when zero, as long as some other backend field is set; null
    // here means the count falls back to the list size.
    val backendSnapshotTotalPrompts = if (hasBackendSnapshotGraphData) state.aiSnapshotTotalPrompts else null
    val backendSnapshotDeflectedPrompts = if (hasBackendSnapshotGraphData) state.aiSnapshotDeflectedPrompts else null
    val backendSnapshotTitle = state.aiSnapshotTitle

    // Example: with no backend data, 12 conversational items and 3 deflected chats give the counts
    // 12 and 3.
    val resolvedTotalPromptCount = backendSnapshotTotalPrompts
        ?: phase2InsightsPromptItems.size
    val resolvedDeflectedCount = backendSnapshotDeflectedPrompts
        ?: phase2DeflectedPromptItems.size
    // Local buckets come from item timestamps through buildHourlyBuckets; the deflected list feeds
    // the second series in the same way.
    val resolvedHourlyTotalBuckets = backendHourlyTotalBuckets ?: buildHourlyBuckets(phase2InsightsPromptItems)
    val resolvedHourlyDeflectedBuckets = backendHourlyDeflectedBuckets ?: buildHourlyBuckets(phase2DeflectedPromptItems)
    // The fixed sample series is used only when there is no backend data and no local item landed
    // in any bucket, for example an empty list or all timestamps zero. Real backend zeros are
    // still drawn as an empty chart.
    val shouldUseReferenceFallbackGraph = backendHourlyTotalBuckets == null
        && resolvedHourlyTotalBuckets.none { it > 0 }
    val resolvedHourlyTotalBucketsForGraph = if (shouldUseReferenceFallbackGraph) {
        listOf(16, 30, 16, 9)
    } else {
        resolvedHourlyTotalBuckets
    }
    // The deflected fallback is decided independently of the total fallback. Real totals can
    // therefore be drawn next to the fixed deflected series when only the deflected list has no
    // timestamped items.
    val shouldUseReferenceFallbackDeflectedGraph = backendHourlyDeflectedBuckets == null
        && resolvedHourlyDeflectedBuckets.none { it > 0 }
    val resolvedHourlyDeflectedBucketsForGraph = if (shouldUseReferenceFallbackDeflectedGraph) {
        listOf(5, 2, 5, 3)
    } else {
        resolvedHourlyDeflectedBuckets
    }
    // The local breakdown is computed only when no backend snapshot field is set, because the
    // backend list is non-null whenever the flag above is true.
    val resolvedUsageBreakdownItems = backendUsageBreakdownItems ?: buildUsageBreakdownItems(
        totalPromptItems = phase2InsightsPromptItems,
        deflectedItems = phase2DeflectedPromptItems
    )

    val scrollState = rememberScrollState()
    // The 24 dp spacers on both sides inset the content column; only the weighted column scrolls.
    Row(
        modifier = modifier
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(
            modifier = Modifier
                .width(24.dp)
                .fillMaxHeight()
        )
        // verticalScroll comes after background, so the background covers the column's visible
        // height while the content scrolls inside it.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(colorResource(R.color.stories_bg))
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A blank backend title is treated like a missing one and replaced by the default
            // string.
            Text(
                text = backendSnapshotTitle?.takeIf { it.isNotBlank() } ?: stringResource(R.string.ai_activity_snapshot),
                modifier = Modifier.padding(top = 16.dp),
                style = MaterialTheme.typography.bodyMedium,
                fontSize = 24.sp,
                color = colorResource(R.color.title_color),
                lineHeight = 32.sp
            )
            PromptsSummary(
                showDeflectedOnly = showDeflectedOnly,
                resolvedTotalPromptCount = resolvedTotalPromptCount,
                resolvedDeflectedCount = resolvedDeflectedCount,
                onInfoClick = onInfoClick
            )
            Text(
                text = stringResource(R.string.usage_patterns),
                modifier = Modifier.padding(top = 16.dp),
                style = MaterialTheme.typography.labelMedium,
                fontSize = 16.sp,
                color = colorResource(R.color.description_color),
                lineHeight = 24.sp
            )
            // Show an unavailability note unless both prompt types are enabled
            if (state.isInSchoolPromptsEnabled && state.isOutsideSchoolPromptsEnabled) {
                Spacer(Modifier.height(8.dp))
            } else {
                // When both prompt types are disabled, only the in-school message is shown,
                // because the in-school check is made first.
                val subtitleString = if (!state.isInSchoolPromptsEnabled) {
                    stringResource(R.string.inschool_activity_unavailable)
                } else {
                    stringResource(R.string.outschool_activity_unavailable)
                }
                
                Text(
                    text = subtitleString,
                    modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
                    style = MaterialTheme.typography.labelMedium,
                    fontSize = 12.sp,
                    color = colorResource(R.color.description_color),
                    lineHeight = 16.sp
                )
            }
            // showTotalPrompts is the inverse of showDeflectedOnly; the same flag drives the
            // breakdown list below.
            UsagePatternsGraph(
                totalBuckets = resolvedHourlyTotalBucketsForGraph,
                deflectedBuckets = resolvedHourlyDeflectedBucketsForGraph,
                axisLabels = backendHourlyAxisLabels,
                showTotalPrompts = !showDeflectedOnly
            )
            Text(
                text = stringResource(R.string.usage_breakdown),
                modifier = Modifier.padding(top = 18.dp, bottom = 8.dp),
                style = MaterialTheme.typography.labelMedium,
                fontSize = 16.sp,
                color = colorResource(R.color.description_color),
                lineHeight = 24.sp
            )
            // Items are shown in list order: the backend's order when backend data exists,
            // otherwise the sort order from buildUsageBreakdownItems.
            UsageBreakdownList(
                items = resolvedUsageBreakdownItems,
                showTotalPrompts = !showDeflectedOnly
            )
            Spacer(
                modifier = Modifier
                    .height(24.dp)
            )
        }
        Spacer(
            modifier = Modifier
                .width(24.dp)
                .fillMaxHeight()
        )
    }
}

/**
 * Emits a heading and a row of metric cards straight into the caller's Column, without a container
 * of its own. The total card is left out when only deflections are shown. A weighted spacer then
 * takes its place, so the deflected card keeps half the row width instead of stretching across it.
 */
@Composable
private fun PromptsSummary(
    modifier: Modifier = Modifier,
    showDeflectedOnly: Boolean,
    resolvedTotalPromptCount: Int,
    resolvedDeflectedCount: Int,
    onInfoClick: (() -> Unit)? = null
) {
    Text(
        text = stringResource(R.string.prompts_summary),
        modifier = Modifier.padding(top = 16.dp),
        style = MaterialTheme.typography.labelMedium,
        fontSize = 16.sp,
        color = colorResource(R.color.description_color)
    )
    // IntrinsicSize.Max sizes the row to its tallest card, and each card fills that height, so
    // both cards stay equally tall when one title wraps onto more lines.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(top = 8.dp),
        horizontalArrangement = if (showDeflectedOnly) {
            Arrangement.Start
        } else {
            Arrangement.spacedBy(12.dp)
        },
        verticalAlignment = Alignment.Top
    ) {
        if (!showDeflectedOnly) {
            SnapshotMetricCard(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                title = stringResource(R.string.total_prompts),
                value = resolvedTotalPromptCount.toString(),
                backgroundColor = colorResource(R.color.prompts_bg),
                icon = R.drawable.icon_search,
                accentColor = colorResource(R.color.colorPrimary)
            )
        }
        // The deflected card is always shown, and it is the only card with an info button, wired
        // to the caller's callback.
        SnapshotMetricCard(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            title = stringResource(R.string.deflected),
            value = resolvedDeflectedCount.toString(),
            backgroundColor = colorResource(R.color.feed_tag_deflected_bg),
            icon = R.drawable.icon_deflected,
            accentColor = colorResource(R.color.feed_tag_deflected_text),
            showInfo = true,
            onInfoClick = onInfoClick
        )
        if (showDeflectedOnly) {
            Spacer(
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * A flat rounded card with an icon, a title, an optional info button and a large value line. The
 * caller's modifier carries the sizing, so the card's width and height come from the row that
 * places it.
 */
@Composable
private fun SnapshotMetricCard(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    backgroundColor: Color,
    icon: Int,
    accentColor: Color,
    showInfo: Boolean = false,
    onInfoClick: (() -> Unit)? = null
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = backgroundColor
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // SpaceBetween pins the header to the top and the value to the bottom when the card is
        // stretched to the row's height.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = accentColor
                )
                // The weighted box takes the remaining width. This pushes the info icon to the end
                // of the header row and lets a long title wrap instead of overlapping the icon.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.labelMedium,
                        fontSize = 14.sp,
                        color = accentColor
                    )
                }
                if (showInfo) {
                    // The click target is disabled when no callback is given, so the icon still
                    // shows but taps do nothing.
                    Box(
                        modifier = Modifier
                            .padding(end = 18.dp)
                            .clickable(enabled = onInfoClick != null) { onInfoClick?.invoke() },
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.info),
                            contentDescription = stringResource(R.string.info),
                            modifier = Modifier.size(14.dp),
                            tint = accentColor
                        )
                    }
                }
            }
            Text(
                text = value,
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.labelMedium,
                fontSize = 20.sp,
                color = accentColor,
                lineHeight = 28.sp
            )
        }
    }
}

/**
 * Draws a bar chart in a Canvas with a column of y-axis labels to its left, a row of time labels
 * below and a legend. totalBuckets sets the number of slots, and deflectedBuckets is read at the
 * same indices, so it must have at least as many entries; every caller in this file passes four of
 * each.
 */
@Composable
private fun UsagePatternsGraph(
    totalBuckets: List<Int>,
    deflectedBuckets: List<Int>,
    axisLabels: List<String>? = null,
    showTotalPrompts: Boolean = true,
    modifier: Modifier = Modifier
) {
    // Determine the maximum value to scale the graph (considering all buckets based on current view)
    val maxBucketValue = if (showTotalPrompts) {
        // With totals hidden, only deflected values set the scale, so the deflected bars grow into
        // the height the totals would have used.
        maxOf(totalBuckets.maxOrNull() ?: 0, deflectedBuckets.maxOrNull() ?: 0)
    } else {
        deflectedBuckets.maxOrNull() ?: 0
    }
    // Example: a largest bucket of 30 gives an axis max of 40 and labels 40, 30, 20, 10, 0. A
    // largest bucket of 0 still gives 4 and labels 4, 3, 2, 1, 0.
    val yAxisMax = calculateAxisMax(maxBucketValue)
    val yAxisValues = buildScaleValues(yAxisMax)
    val axisGridColor = colorResource(R.color.graph_grid_lines)
    val axisLineColor = colorResource(R.color.graph_axis_lines)
    val totalPromptBarColor = colorResource(R.color.prompts_color)
    val deflectedBarColor = colorResource(R.color.feed_tag_deflected_text)
    val axisTextColor = colorResource(R.color.description_color)
    val graphAreaHeight = 220.dp

    Card(
        modifier = modifier
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.white)),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // The five labels are spread top to bottom over the same 220 dp height as the
                // canvas, so they line up roughly with the five grid lines drawn inside it; the
                // zero label is left blank.
                Column(
                    modifier = Modifier.height(graphAreaHeight),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    yAxisValues.forEach { value ->
                        Text(
                            text = if (value == 0) "" else value.toString(),
                            style = MaterialTheme.typography.labelMedium,
                            fontSize = 12.sp,
                            color = colorResource(R.color.prompts_color)
                        )
                    }
                }
                // The horizontal padding applies before drawing, so size.width below is the width
                // left after 12 dp is removed on each side.
                Canvas(
                    modifier = Modifier
                        .weight(1f)
                        .height(graphAreaHeight)
                        .padding(start = 12.dp, end = 12.dp)
                ) {
                    val canvasWidth = size.width
                    val canvasHeight = size.height
                    // Skips drawing while the canvas has no size and prevents bar heights from
                    // being divided by a non-positive axis max.
                    if (canvasWidth <= 0f || canvasHeight <= 0f || yAxisMax <= 0) {
                        return@Canvas
                    }
                    val actualAxisMax = yAxisMax.toFloat()
                    val groupCount = totalBuckets.size
                    // For a 300 px canvas: the gap is max(3, 8) = 8 and each slot is (300 -
                    // 3*8)/4 = 69. With totals shown two bars share a slot, otherwise one fills it.
                    val gapAfterBar = (canvasWidth * 0.01f).coerceAtLeast(8f)
                    val slotWidth = (canvasWidth - gapAfterBar * (groupCount - 1)) / groupCount.toFloat()
                    val barWidth = if (showTotalPrompts) slotWidth / 2f else slotWidth
                    // Example: a 34.5 px bar gives 4.83, which is raised to the 5 px floor.
                    // drawTopRoundedBar caps the radius again for short bars.
                    val topRadius = (barWidth * 0.14f).coerceIn(5f, 10f)
                    // Offsetting by one bar width puts the deflected bar directly to the right of
                    // the total bar in the same slot, with no gap between them.
                    val barOffsetX = barWidth * 1f
                    // Five lines at 0, 1/4, 1/2, 3/4 and the full height match the five y-axis
                    // values, because yAxisMax is always a multiple of four.
                    for (tickIndex in 0..4) {
                        val verticalPositionY = canvasHeight * (tickIndex.toFloat() / 4f)
                        drawLine(
                            color = axisGridColor,
                            start = Offset(0f, verticalPositionY),
                            end = Offset(canvasWidth, verticalPositionY),
                            strokeWidth = 1.dp.toPx()
                        )
                    }
                    val axisLeftCoordinateX = 0f
                    // Raising the bottom axis 1 dp above the canvas edge keeps its 1.5 dp stroke,
                    // which is centred on the line, inside the canvas.
                    val axisBottomCoordinateY = canvasHeight - 1.dp.toPx()
                    drawLine(
                        color = axisLineColor,
                        start = Offset(axisLeftCoordinateX, 0f),
                        end = Offset(axisLeftCoordinateX, axisBottomCoordinateY),
                        strokeWidth = 1.5.dp.toPx()
                    )
                    drawLine(
                        color = axisLineColor,
                        start = Offset(axisLeftCoordinateX, axisBottomCoordinateY),
                        end = Offset(canvasWidth, axisBottomCoordinateY),
                        strokeWidth = 1.5.dp.toPx()
                    )
                    for (bucketIndex in 0 until groupCount) {
                        // Slots start at multiples of slotWidth plus the gap. With totals shown,
                        // the total bar fills the left half of the slot and the deflected bar
                        // fills the right half.
                        val barLeft = bucketIndex * (slotWidth + gapAfterBar)
                        val currentTotalPrompts = totalBuckets[bucketIndex]
                        val currentDeflectedPrompts = deflectedBuckets[bucketIndex]
                        if (showTotalPrompts && currentTotalPrompts > 0) {
                            // Heights scale linearly up from the canvas bottom. With an axis max
                            // of 40 and a 200 px canvas, a value of 30 gives a 150 px bar whose
                            // top is at y = 50. Zero values draw nothing.
                            val totalHeight =
                                (currentTotalPrompts / actualAxisMax) * canvasHeight
                            drawTopRoundedBar(
                                color = totalPromptBarColor,
                                topLeft = Offset(barLeft, canvasHeight - totalHeight),
                                size = Size(barWidth, totalHeight),
                                topCornerRadius = topRadius
                            )
                        }
                        // Deflected bars are drawn even when totals are hidden; in that mode they
                        // start at the slot's left edge and take its full width.
                        if (currentDeflectedPrompts > 0) {
                            val deflectedHeight =
                                (currentDeflectedPrompts / actualAxisMax) * canvasHeight
                            val deflectedLeft = if (showTotalPrompts) barLeft + barOffsetX else barLeft
                            drawTopRoundedBar(
                                color = deflectedBarColor,
                                topLeft = Offset(deflectedLeft, canvasHeight - deflectedHeight),
                                size = Size(barWidth, deflectedHeight),
                                topCornerRadius = topRadius
                            )
                        }
                    }
                }
            }
            // Five labels spaced edge to edge mark the boundaries between the four buckets, and
            // the last repeats the first to close the day. Backend labels are used only when they
            // have exactly five entries, which padLabelsToFour always produces.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, top = 6.dp, end = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                val timeLabels = axisLabels
                    ?.takeIf { it.size == 5 }
                    ?: listOf(
                        stringResource(R.string.time_12_am),
                        stringResource(R.string.time_6_am),
                        stringResource(R.string.time_12_pm),
                        stringResource(R.string.time_6_pm),
                        stringResource(R.string.time_12_am)
                    )
                timeLabels.forEach { axisLabel ->
                    Text(
                        text = axisLabel,
                        fontSize = 12.sp,
                        color = axisTextColor
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both legend halves keep weight 1 even when the totals legend is hidden, so the
                // deflections legend stays in the right half in either mode.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (showTotalPrompts) {
                        Legend(stringResource(R.string.total_prompts), colorResource(R.color.prompts_color))
                        Spacer(
                            modifier = Modifier.width(20.dp)
                        )
                    }
                }
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Legend(stringResource(R.string.deflections), colorResource(R.color.feed_tag_deflected_text))
                }
            }
        }
    }
}

/**
 * Emits a coloured dot and its label as two siblings into the caller's layout, so it must be
 * called inside a Row for the two to sit on one line.
 */
@Composable
private fun Legend(label: String, color: Color) {
    Box(
        modifier = Modifier
            .size(10.dp)
            .background(color, CircleShape)
    )
    Text(
        text = label,
        modifier = Modifier.padding(start = 6.dp),
        fontSize = 12.sp,
        color = colorResource(R.color.description_color)
    )
}

/**
 * Stacks one card per item, 12 dp apart, in the order given; an empty list renders an empty
 * column.
 */
@Composable
private fun UsageBreakdownList(
    items: List<UsageVO>,
    showTotalPrompts: Boolean = true
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        items.forEach { usage ->
            UsageBreakdownItem(usage, showTotalPrompts)
        }
    }
}

/**
 * Shows the source with its favicon, then a row with the total count in the left half and the
 * deflection count, right-aligned with an icon, in the right half. When totals are hidden the left
 * half stays as an empty weighted row, so the deflection count keeps its right-hand position.
 */
@Composable
private fun UsageBreakdownItem(
    usage: UsageVO,
    showTotalPrompts: Boolean = true
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.white)),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The favicon is requested with the normalized source key, the same string that is
                // shown as the label.
                StoriesFavicon(usage.source)
                Text(
                    text = usage.source,
                    modifier = Modifier.padding(start = 10.dp),
                    style = MaterialTheme.typography.bodyMedium,
                    fontSize = 16.sp,
                    color = colorResource(R.color.title_color)
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                horizontalArrangement = if (showTotalPrompts) {
                    Arrangement.spacedBy(8.dp)
                } else {
                    Arrangement.Start
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (showTotalPrompts) {
                        Text(
                            text = stringResource(R.string.total_prompts) + " : " + usage.totalPrompts,
                            fontSize = 14.sp,
                            color = colorResource(R.color.description_color)
                        )
                    }
                }
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.deflections) + " : " + usage.deflections,
                        fontSize = 14.sp,
                        color = colorResource(R.color.description_color)
                    )
                    Icon(
                        painter = painterResource(R.drawable.icon_deflected),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .size(16.dp),
                        tint = colorResource(R.color.feed_tag_deflected_text)
                    )
                }
            }
        }
    }
}

/**
 * Draws a bar with only its top corners rounded. A fully rounded rectangle is drawn first, then a
 * plain rectangle from one radius below the top down to the bottom paints over the two lower
 * rounded corners. The radius is capped at half the width and half the height, so a 34.5 × 6 px
 * bar asking for 5 px gets 3 px. Zero or negative sizes draw nothing.
 */
internal fun DrawScope.drawTopRoundedBar(
    color: Color,
    topLeft: Offset,
    size: Size,
    topCornerRadius: Float
) {
    if (size.height <= 0f || size.width <= 0f) return
    val radius = topCornerRadius.coerceAtMost(size.width / 2f).coerceAtMost(size.height / 2f)
    drawRoundRect(
        color = color,
        topLeft = topLeft,
        size = size,
        cornerRadius = CornerRadius(radius, radius)
    )
    drawRect(
        color = color,
        topLeft = Offset(topLeft.x, topLeft.y + radius),
        size = Size(size.width, size.height - radius)
    )
}

/**
 * Returns a multiple of four with headroom: the axis is 4 × ceil(max / 3), so the tallest bar
 * reaches at most three quarters of the axis. Example: 10 gives ceil(3.33) = 4 and an axis of 16.
 * Zero or negative input is treated as 1 and gives 4.
 */
private fun calculateAxisMax(maxBucketValue: Int): Int {
    val safeMax = maxBucketValue.coerceAtLeast(1)
    val topValue = ceil(safeMax / 3f).toInt() * 4
    return topValue.coerceAtLeast(4)
}

/**
 * Returns five labels from axisMax down to 0 in equal steps. With axisMax from calculateAxisMax
 * the division by four is exact; for example, 16 gives a step of 4 and the labels 16, 12, 8, 4, 0.
 */
private fun buildScaleValues(axisMax: Int): List<Int> {
    val step = (axisMax / 4f).roundToInt().coerceAtLeast(1)
    return listOf(axisMax, axisMax - step, axisMax - step * 2, axisMax - step * 3, 0)
}

/**
 * Counts items into four six-hour buckets in the device's default time zone: hours 0–5, 6–11,
 * 12–17 and 18–23. timeStamp is multiplied by 1000 to get Calendar milliseconds, so an item at
 * 13:40 local time has hour 13 and goes into bucket 13 / 6 = 2. Items with a zero or negative
 * timestamp are skipped, so an empty or all-zero list gives [0, 0, 0, 0]. One Calendar instance is
 * reused for every item.
 */
private fun buildHourlyBuckets(items: List<MetaDataVO>): List<Int> {
    val buckets = MutableList(4) { 0 }
    val calendar = Calendar.getInstance()
    items.forEach { item ->
        if (item.timeStamp <= 0L) return@forEach
        calendar.timeInMillis = item.timeStamp * 1000L
        val bucketIndex = (calendar.get(Calendar.HOUR_OF_DAY) / 6).coerceIn(0, 3)
        buckets[bucketIndex] = buckets[bucketIndex] + 1
    }
    return buckets
}

/**
 * Counts items per normalized source, using the title when url is null, then joins both counts
 * over the union of sources, so a source found in only one list gets 0 for the other. Rows are
 * sorted by total descending, then deflections descending, then source name. Example: three
 * chatgpt.com totals, one gemini.google.com total and one deflected chatgpt.com item give
 * chatgpt.com 3/1 followed by gemini.google.com 1/0.
 */
private fun buildUsageBreakdownItems(
    totalPromptItems: List<MetaDataVO>,
    deflectedItems: List<MetaDataVO>
): List<UsageVO> {
    val totalCountBySource = totalPromptItems
        .groupingBy { normalizeSource(it.url ?: it.title) }
        .eachCount()
    val deflectedCountBySource = deflectedItems
        .groupingBy { normalizeSource(it.url ?: it.title) }
        .eachCount()

    if (totalCountBySource.isEmpty() && deflectedCountBySource.isEmpty()) {
        return emptyList()
    }

    val allSources = (totalCountBySource.keys + deflectedCountBySource.keys).distinct()
    return allSources
        .map { source ->
            UsageVO(
                source = source,
                totalPrompts = totalCountBySource[source] ?: 0,
                deflections = deflectedCountBySource[source] ?: 0
            )
        }
        .sortedWith(
            compareByDescending<UsageVO> { it.totalPrompts }
                .thenByDescending { it.deflections }
                .thenBy { it.source }
        )
}

private fun normalizeSource(rawSource: String?): String {
    if (rawSource.isNullOrBlank()) return "Unknown source"
    val cleaned = rawSource.trim().lowercase(Locale.US)
    val withoutProtocol = cleaned
        .removePrefix("https://")
        .removePrefix("http://")
        .removePrefix("www.")
    val slashIndex = withoutProtocol.indexOf("/")
    val base = if (slashIndex >= 0) withoutProtocol.substring(0, slashIndex) else withoutProtocol
    return base.substringBefore("?").ifBlank { "Unknown source" }
}

/**
 * Forces exactly four entries: longer lists are truncated and shorter ones are padded with zeros,
 * so [3, 1] becomes [3, 1, 0, 0] and an empty list becomes four zeros.
 */
private fun padToFour(buckets: List<Int>): List<Int> {
    if (buckets.size >= 4) return buckets.take(4)
    return buckets + List(4 - buckets.size) { 0 }
}

/**
 * Produces five axis labels: the first four given labels, with missing or blank positions filled
 * from the default list at the same index, and then the first label repeated at the end. Example:
 * ["1am", " "] becomes 1am, 6am, 12pm, 6pm, 1am. These defaults are fixed English text, unlike the
 * graph's string-resource fallback.
 */
private fun padLabelsToFour(labels: List<String>): List<String> {
    val defaultLabels = listOf("12am", "6am", "12pm", "6pm")
    val trimmed = when {
        labels.size >= 4 -> labels.take(4)
        else -> {
            val missingCount = 4 - labels.size
            labels + defaultLabels.drop(labels.size).take(missingCount)
        }
    }
    val normalized = trimmed.mapIndexed { index, label ->
        if (label.isBlank()) defaultLabels[index] else label
    }
    return normalized + normalized.first()
}

/**
 * Design-time preview of the layout with a default StoriesState and 30 local items at whole-hour
 * offsets from the epoch. The bucket each item lands in depends on the preview's default time
 * zone, and these items are only used if the default state's conversational list is empty.
 */
@Preview(
    name = "SnapshotContent - Light",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    widthDp = 360,
    heightDp = 760
)
@Composable
private fun PreviewStoriesAISnapshotContent() {
    val phase1HeaderSummaryItems = listOf(
        MetaDataVO("chatgpt.com", timeStamp = 2 * 3600L),
        MetaDataVO("chatgpt.com", timeStamp = 5 * 3600L),
        MetaDataVO("chatgpt.com", timeStamp = 7 * 3600L),
        MetaDataVO("chatgpt.com", timeStamp = 9 * 3600L),
        MetaDataVO("chatgpt.com", timeStamp = 13 * 3600L),
        MetaDataVO("chatgpt.com", timeStamp = 15 * 3600L),
        MetaDataVO("chatgpt.com", timeStamp = 17 * 3600L),
        MetaDataVO("chatgpt.com", timeStamp = 19 * 3600L),
        MetaDataVO("chatgpt.com", timeStamp = 21 * 3600L),
        MetaDataVO("chatgpt.com", timeStamp = 22 * 3600L),
        MetaDataVO("chatgpt.com", timeStamp = 23 * 3600L),
        MetaDataVO("chatgpt.com", timeStamp = 11 * 3600L),
        MetaDataVO("chatgpt.com", timeStamp = 10 * 3600L),
        MetaDataVO("gemini.google.com", timeStamp = 17 * 3600L),
        MetaDataVO("gemini.google.com", timeStamp = 18 * 3600L),
        MetaDataVO("gemini.google.com", timeStamp = 19 * 3600L),
        MetaDataVO("gemini.google.com", timeStamp = 20 * 3600L),
        MetaDataVO("chat.sollanor.com", timeStamp = 8 * 3600L),
        MetaDataVO("chat.sollanor.com", timeStamp = 12 * 3600L),
        MetaDataVO("chat.sollanor.com", timeStamp = 16 * 3600L),
        MetaDataVO("chat.sollanor.com", timeStamp = 18 * 3600L),
        MetaDataVO("chat.sollanor.com", timeStamp = 21 * 3600L),
        MetaDataVO("chat.sollanor.com", timeStamp = 21 * 3600L),
        MetaDataVO("chat.sollanor.com", timeStamp = 21 * 3600L),
    )
    val phase2InsightsPromptItems = listOf(
        MetaDataVO("chatgpt.com", timeStamp = 3 * 3600L),
        MetaDataVO("chatgpt.com", timeStamp = 10 * 3600L),
        MetaDataVO("chatgpt.com", timeStamp = 10 * 3600L),
        MetaDataVO("chatgpt.com", timeStamp = 10 * 3600L),
        MetaDataVO("chatgpt.com", timeStamp = 16 * 3600L),
        MetaDataVO("gemini.google.com", timeStamp = 21 * 3600L),
    )
    val usageBreakdownPreview = listOf(
        UsageVO(source = "chatgpt.com", totalPrompts = 13, deflections = 3),
        UsageVO(source = "gemini.google.com", totalPrompts = 4, deflections = 1),
        UsageVO(source = "chat.sollanor.com", totalPrompts = 5, deflections = 0)
    )

    val previewState = StoriesState()

        // Both preview lists are concatenated before being passed, so all 30 items count toward
        // the total, the hourly buckets and the local breakdown.
        StoriesAISnapshotContentLayout(
            storyType = 16,
            state = previewState,
            showDeflectedOnly = false,
            items = phase1HeaderSummaryItems + phase2InsightsPromptItems
        )
}
