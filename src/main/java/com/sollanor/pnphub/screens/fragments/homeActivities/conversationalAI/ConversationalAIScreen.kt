/*
 * Draws a chat detail screen in Jetpack Compose for one selected activity, fed by a
 * ConversationalAIViewModel. On entering composition it resets the view model's screen state, then
 * asks it to load chat details, while a second effect turns error events into toasts. The screen
 * reads the view model's state flow to build a scrolling list: a summary accordion, the activity
 * title, a prompt header with a deflected filter chip, then one row per prompt. Which prompts are
 * shown depends on the filter flag in that state, but the deflected count is always taken from the
 * full list. A progress indicator is drawn over everything while the state reports loading.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityVO
import com.sollanor.pnphub.ui.common.HomeTopBar
import com.sollanor.pnphub.ui.common.ProgressIndicator

/**
 * Preview of the expanded accordion with an empty summary, so only the header row, divider and
 * padding show.
 */
@Preview(showBackground = true)
@Composable
fun PreviewSummaryAccordion() {
    SummaryAccordion(
        isExpanded = true,
        onToggle = {},
        interactionSummaryText = "",
    )
}

/**
 * With 10 prompts and 7 deflected, the chip is drawn because 7 is neither 0 nor 10, and since it
 * is not selected the "(7)" count label is visible.
 */
@Preview(showBackground = true)
@Composable
fun PreviewPromptHeader() {
    PromptHeader(
        totalPrompts = 10,
        deflectedCount = 7,
        isDeflectedFilterSelected = false,
        onDeflectedChipClick = {},
    )
}

@Composable
fun ConversationalAIScreen(
    viewModel: ConversationalAIViewModel,
    selectedActivity: ActivityVO,
    onBackPressed: () -> Unit,
    onPromptClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on Unit, so the reset and load run once each time the screen enters composition and
    // not on later recompositions. A new selectedActivity passed while the screen stays composed
    // does not reload. The reset comes first so the load begins from a fresh state.
    LaunchedEffect(Unit) {
        viewModel.resetScreenUiState()
        viewModel.loadAIChatDetails(selectedActivity)
    }

    val context = LocalContext.current
    // The string is resolved here because stringResource can only be called from composable code,
    // not from inside the collecting coroutine below.
    val errorMessage = stringResource(R.string.something_went_wrong)

    LaunchedEffect(viewModel) {
        // collect suspends for as long as the effect lives, so errors are handled until the screen
        // leaves composition or a different view model instance restarts the effect.
        viewModel.errorEvents.collect(ErrorToastCollector(context, errorMessage))
    }

    // The State holder is kept so it can be passed to the list item builders. Reading it through
    // the delegate below makes this composable recompose on every new state.
    val conversationalAIStateHolder = viewModel.conversationalAIState.collectAsState()
    val conversationalAIState by conversationalAIStateHolder
    val aiChatFlow = conversationalAIState.conversationalAIFlow
    // Counted on the unfiltered list so the header numbers stay the same when the filter is
    // toggled. For example, 10 prompts with 7 deflected give deflectedCount 7, and turning the
    // filter on shrinks displayItems to those 7.
    val deflectedCount = aiChatFlow.count { it.isDeflected }
    val displayItems =
        if (conversationalAIState.isDeflectedFilterSelected) aiChatFlow.filter { it.isDeflected }
        else aiChatFlow

    // A Box is used so the progress indicator added after the Column draws on top of it.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The source from state wins. Without it the activity's site is used, and an empty
            // title if both are null.
            HomeTopBar(
                title = conversationalAIState.source ?: selectedActivity.site.orEmpty(),
                onBackPressed = onBackPressed,
            )
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The three fixed items are part of the lazy list, so they scroll away with the
                // prompts instead of staying pinned.
                item {
                    SummaryAccordionItem(viewModel, conversationalAIStateHolder)(this)
                }
                item {
                    ActivityTitleItem(selectedActivity)(this)
                }
                item {
                    PromptHeaderItem(aiChatFlow, deflectedCount, viewModel, conversationalAIStateHolder)(this)
                }
                if (displayItems.isNotEmpty()) {
                    // Keying by prompt id lets rows keep their identity when the filter adds or
                    // removes items. LazyColumn rejects duplicate keys, so ids must be unique
                    // within displayItems.
                    itemsIndexed(displayItems, key = { _, prompt -> prompt.id }) { index, _ ->
                        ConversationalAIItemContent(
                            displayItems,
                            selectedActivity,
                            viewModel,
                            onPromptClick
                        )(this, index)
                    }
                }
            }
        }
        // Shown only while loading and placed after the Column so it overlays the content.
        if (conversationalAIState.isLoading) {
            ProgressIndicator()
        }

    }
}

@Composable
internal fun ActivityTitle(title: String, modifier: Modifier = Modifier) {
    // A blank or whitespace-only title emits nothing at all, including the spacers and divider.
    if (title.isNotBlank()) {
        Text(
            text = title,
            modifier = modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.white))
                .padding(horizontal = 16.dp, vertical = 8.dp),
            style = MaterialTheme.typography.labelMedium,
            color = colorResource(id = R.color.title_color),
            fontSize = 16.sp,
            lineHeight = 24.sp
        )
        // The 8 dp spacers on each side of the divider separate the title from the list item
        // below.
        Spacer(modifier = Modifier.height(8.dp))
        HorizontalDivider(thickness = 1.dp, color = colorResource(id = R.color.feed_border))
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
internal fun SummaryAccordion(
    isExpanded: Boolean,
    onToggle: () -> Unit,
    interactionSummaryText: String,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding, so the whole padded row is the tap target for toggling.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onToggle() }
            .background(colorResource(id = R.color.white))
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.icon_interaction_summary),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.description_color))
            )
            Text(
                text = stringResource(R.string.interaction_summary),
                style = MaterialTheme.typography.labelMedium,
                color = colorResource(id = R.color.title_color),
                fontSize = 16.sp,
                lineHeight = 24.sp
            )
        }
        // The arrow image and its content description both follow isExpanded, so accessibility
        // text matches the state the icon shows.
        Image(
            painter = painterResource(id = if (isExpanded) R.drawable.arrow_up else R.drawable.arrow_down),
            contentDescription = if (isExpanded) stringResource(R.string.collapse) else stringResource(
                R.string.expand
            ),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.description_color))
        )
    }
    // The summary body grows and shrinks vertically over 300 ms and is drawn below the header row
    // in the caller's layout.
    AnimatedVisibility(
        visible = isExpanded,
        enter = expandVertically(animationSpec = tween(300)),
        exit = shrinkVertically(animationSpec = tween(300))
    ) {
        Column(
            modifier = Modifier.background(colorResource(id = R.color.app_bg_color))
        ) {
            HorizontalDivider(thickness = 1.dp, color = colorResource(id = R.color.feed_border))
            Text(
                text = interactionSummaryText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                color = colorResource(id = R.color.title_color),
                fontSize = 14.sp,
                lineHeight = 22.sp
            )
        }
    }
}

@Composable
internal fun PromptHeader(
    totalPrompts: Int,
    deflectedCount: Int,
    isDeflectedFilterSelected: Boolean,
    onDeflectedChipClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white))
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the count text all width left after the chip, which pushes the chip to
        // the end of the row.
        Text(
            text = stringResource(R.string.total_prompts_count, totalPrompts),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.labelMedium,
            color = colorResource(id = R.color.title_color),
            fontSize = 14.sp
        )
        // This may emit nothing, in which case the count text fills the whole row.
        DeflectedChip(
            totalPrompts = totalPrompts,
            deflectedCount = deflectedCount,
            isSelected = isDeflectedFilterSelected,
            onClick = onDeflectedChipClick,
            modifier = Modifier.wrapContentWidth(align = Alignment.End)
        )
    }
}

/**
 * Shows a tappable pill for the deflected filter. For example, with 10 prompts the chip is hidden
 * at 0 or 10 deflected and shown at 7.
 */
@Composable
private fun DeflectedChip(
    totalPrompts: Int,
    deflectedCount: Int,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The filter chip only makes sense when it would narrow the list
    if (deflectedCount == 0 || deflectedCount == totalPrompts) return

    // When selected, the border and text both switch to the primary color. Otherwise they use the
    // neutral border and text colors.
    val primary = colorResource(R.color.colorPrimary)
    val borderColor = if (isSelected) primary else colorResource(R.color.feed_border)
    val textColor = if (isSelected) primary else colorResource(R.color.feed_title_text)

    // The interaction source is remembered so it survives recomposition. With indication set to
    // null, tapping shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The border uses the same 24 dp rounded shape as the card so the outline follows its corners.
    // Zero elevation keeps the chip flat.
    Card(
        modifier = modifier
            .wrapContentWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .border(1.dp, borderColor, RoundedCornerShape(24.dp)),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.white)),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_deflected),
                contentDescription = null,
                tint = textColor,
            )
            Text(
                text = stringResource(R.string.deflected),
                fontSize = 14.sp,
                color = textColor,
            )
            // The count slides out horizontally while the filter is selected and back in when it
            // is cleared, over 300 ms.
            AnimatedVisibility(
                visible = !isSelected,
                enter = expandHorizontally(animationSpec = tween(300)),
                exit = shrinkHorizontally(animationSpec = tween(300))
            ) {
                DeflectedCountLabel(deflectedCount = deflectedCount)
            }
        }
    }
}

/**
 * Prints the number in parentheses, so 7 shows as "(7)".
 */
@Composable
private fun DeflectedCountLabel(deflectedCount: Int) {
    Text(
        text = "($deflectedCount)",
        fontSize = 14.sp,
        color = colorResource(R.color.feed_title_text),
    )
}
