/*
 * Shows a full-window bottom sheet for editing a custom date/time group: a checkbox row per day, a
 * range bar with start and end labels, an optional conflict message, Save and, when allowed,
 * Delete. Everything shown is read from CustomDateTimeDialogState on each recomposition. Edits are
 * sent to TimeOffViewModel methods rather than changed locally, so the sheet only changes once the
 * state passed in changes. Save hands the chips and range to onSaveClick and closes only if it
 * returns true. Delete first raises a confirmation flag held in the state.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import android.content.Context
import android.widget.LinearLayout
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.customRangeBar.CrystalRangeSeekbar
import com.sollanor.pnphub.screens.fragments.timeOff.model.ChipVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.CustomDateTimeDialogState
import com.sollanor.pnphub.ui.common.ConfirmationDialog
import com.sollanor.pnphub.ui.common.DialogSlideAnimationState
import com.sollanor.pnphub.ui.common.HomeButtonBlueFullWidth
import com.sollanor.pnphub.ui.common.HomeButtonBlueStrokeFullWidth
import com.sollanor.pnphub.ui.common.rememberDialogSlideAnimation

/**
 * Back press and outside taps both run the slide-out animation before onDismiss. A confirmed
 * delete calls onDismiss directly, without the animation.
 */
@Composable
fun CustomDateTimeDialog(
    state: CustomDateTimeDialogState,
    viewModel: TimeOffViewModel,
    onDismiss: () -> Unit,
    onSaveClick: (selectedChips: List<ChipVO>, startBedtimeHour: Int, endBedtimeHour: Int) -> Boolean,
    onDeleteClick: (selectedChips: List<ChipVO>) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The content receives this same animation state, so Save closes the sheet with the same
    // slide-out as a back press or outside tap.
    val animationState = rememberDialogSlideAnimation()

    // Remembered here and passed to the content column so its scroll position belongs to this
    // composable.
    val scrollState = rememberScrollState()

    Dialog(
        onDismissRequest = {
            animationState.handleExitAnimation(onDismiss)
        },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // Dims the window with 32% black and keeps a 32dp gap above the card. The animation's
        // offset modifier is chained after the background and padding.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.32f))
                .padding(top = 32.dp)
                .then(animationState.offsetModifier),
            contentAlignment = Alignment.BottomCenter
        ) {

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                colors = CardDefaults.cardColors(
                    containerColor = colorResource(R.color.white)
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {

                // onDeleteClick is not passed down; the content only sets the confirmation flag,
                // and deletion happens in the confirmation dialog below.
                CustomDateTimeDialogContent(
                    state = state,
                    animationState = animationState,
                    viewModel = viewModel,
                    scrollState = scrollState,
                    onDismiss = onDismiss,
                    context = context,
                    onSaveClick = onSaveClick
                )
            }
        }
    }

    // Composed next to the sheet whenever the flag is set in state. Confirm deletes using the
    // current weekChips, clears the flag and closes. Cancel only clears the flag, leaving the
    // sheet open.
    if (state.showDeleteConfirmation) {
        ConfirmationDialog(
            title = stringResource(R.string.custom_date_time),
            message = stringResource(R.string.are_you_sure_you_want_to_delete_this_custom_date_time),
            confirmButtonText = stringResource(R.string.delete),
            cancelButtonText = stringResource(R.string.cancel),
            isDeleteDialog = true,
            onConfirm = {
                onDeleteClick(state.weekChips)
                viewModel.setCustomDateTimeShowDeleteConfirmation(false)
                onDismiss()
            },
            onCancel = {
                viewModel.setCustomDateTimeShowDeleteConfirmation(false)
            }
        )
    }
}

/**
 * The sheet's content: a row per day, the range bar with its start and end labels, the overlap
 * message, Save (closes the sheet when onSaveClick accepts) and, for an existing group, Delete.
 */
@Composable
private fun CustomDateTimeDialogContent(
    state: CustomDateTimeDialogState,
    animationState: DialogSlideAnimationState,
    viewModel: TimeOffViewModel,
    scrollState: ScrollState,
    onDismiss: () -> Unit,
    context: Context,
    onSaveClick: (selectedChips: List<ChipVO>, startBedtimeHour: Int, endBedtimeHour: Int) -> Boolean,
    modifier: Modifier = Modifier
) {
    // The column scrolls vertically, so a long day list still leaves the range bar and buttons
    // reachable.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .padding(vertical = 16.dp)
    ) {
        Text(
            text = stringResource(R.string.custom_date_time),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = colorResource(R.color.title_color),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The list position is passed back as the index, so updateCustomDateTimeChipSelection must
        // interpret it against the same weekChips order shown here.
        state.weekChips.forEachIndexed { index, chip ->
            CustomDateTimeChipRow(
                chip = chip,
                onCheckedChange = { checked -> viewModel.updateCustomDateTimeChipSelection(index, checked) }
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Both labels go through getChunkToTimeStamp with the same isBedTime flag. The third
            // argument is true for the start value and false for the end value.
            Text(
                text = viewModel.getChunkToTimeStamp(context, state.startValue, true, state.isBedTime),
                color = colorResource(R.color.title_color),
                fontSize = 14.sp
            )
            Text(
                text = viewModel.getChunkToTimeStamp(context, state.endValue, false, state.isBedTime),
                color = colorResource(R.color.title_color),
                fontSize = 14.sp
            )
        }
        // The bar reports floats, and toInt truncates them before they reach the view model; a
        // report of 12.0 becomes 12.
        CustomDateTimeRangeSeekbar(
            isBedTime = state.isBedTime,
            startValue = state.startValue,
            endValue = state.endValue,
            viewModel = viewModel,
            onRangeChange = { min, max -> viewModel.updateCustomDateTimeRange(min.toInt(), max.toInt()) }
        )
        // Only rendered when the state carries a non-null message.
        state.conflictMessage?.let {
            Text(
                text = it,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = colorResource(R.color.text_error),
                fontSize = 14.sp
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Sends the state's current chips and range, not local copies. When onSaveClick returns
        // false, nothing else happens and the sheet stays open with the same state.
        HomeButtonBlueFullWidth(
            text = stringResource(R.string.save),
            onClick = {
                if (onSaveClick(state.weekChips, state.startValue, state.endValue))
                    animationState.handleExitAnimation(onDismiss)
            },
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        // Only shown when the state enables it; the button opens the confirmation dialog rather
        // than deleting.
        if (state.showDelete) {
            Spacer(modifier = Modifier.height(12.dp))
            HomeButtonBlueStrokeFullWidth(
                text = stringResource(R.string.delete),
                onClick = { viewModel.setCustomDateTimeShowDeleteConfirmation(true) },
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}

@Composable
private fun CustomDateTimeRangeSeekbar(
    isBedTime: Boolean,
    startValue: Int,
    endValue: Int,
    viewModel: TimeOffViewModel,
    onRangeChange: (Float, Float) -> Unit,
    modifier: Modifier = Modifier
) {
    // The factory builds and configures the view once. The update block runs on recomposition and
    // reapplies the values from state, so changes made through the view model reach the existing
    // bar. Dragging therefore round-trips: listener, updateCustomDateTimeRange, new state, then
    // setMinMax in update.
    AndroidView(
        factory = { ctx ->
            CrystalRangeSeekbar(ctx).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                // The bar is fixed to bounds 1 to 49 with gap and step of 1. The startValue and
                // endValue from state are placed on this scale by setMinMax.
                setMinValue(1f)
                setMaxValue(49f)
                setGap(1f)
                setSteps(1f)
                setCornerRadius(25f)
                // Data type and highlight mode are set by code value, with the highlight drawn as
                // a gradient between the two colors that follow.
                setDataType(2)
                setBarColor(ContextCompat.getColor(ctx, R.color.range_bar_color))
                setBarHighlightColorMode(1)
                setBarHighlightGradientStart(
                    ContextCompat.getColor(
                        ctx,
                        R.color.range_bar_gradient_start
                    )
                )
                setBarHighlightGradientEnd(
                    ContextCompat.getColor(
                        ctx,
                        R.color.range_bar_gradient_end
                    )
                )

                // Thumb images are chosen by the view model from isBedTime. In the factory the
                // thumbs are set before the initial range; in update the order is reversed.
                viewModel.setThumbDrawables(isBedTime, this)

                viewModel.setMinMax(this, startValue.toFloat(), endValue.toFloat())

                // Every change the bar reports is forwarded as floats to onRangeChange; this block
                // does not filter values that are unchanged or repeated.
                setOnRangeSeekbarChangeListener { minValue, maxValue ->
                    onRangeChange(minValue.toFloat(), maxValue.toFloat())
                }
            }
        },
        modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 12.dp),
        update = { seekbar ->
            viewModel.setMinMax(seekbar, startValue.toFloat(), endValue.toFloat())
            viewModel.setThumbDrawables(isBedTime, seekbar)
        }
    )
}

/**
 * One day row with a trailing divider. A disabled chip greys its text, blocks both the row tap and
 * the checkbox, and never shows as checked.
 */
@Composable
private fun CustomDateTimeChipRow(
    chip: ChipVO,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = !chip.isDisabled) {
                // The row tap toggles from the chip's current isSelected; an enabled, selected
                // chip sends false.
                onCheckedChange(!chip.isSelected)
            }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null day shows as an empty label; the weight keeps the checkbox at the row's end.
        Text(
            text = chip.day.orEmpty(),
            modifier = Modifier.weight(1f).padding(vertical = 16.dp),
            color = colorResource(
                if (chip.isDisabled) R.color.checkbox_disabled_tint else R.color.title_color
            ),
            fontSize = 16.sp
        )
        // Shown checked only when selected and enabled, so a chip that is selected but disabled
        // appears unchecked. The checkbox sends its new value through the same callback as the row
        // tap.
        Checkbox(
            checked = chip.isSelected && !chip.isDisabled,
            onCheckedChange = onCheckedChange,
            enabled = !chip.isDisabled,
            colors = CheckboxDefaults.colors(
                checkedColor = colorResource(R.color.colorPrimary),
                uncheckedColor = colorResource(R.color.hint_text_color),
                disabledCheckedColor = colorResource(R.color.checkbox_disabled_tint),
                disabledUncheckedColor = colorResource(R.color.checkbox_disabled_tint)
            )
        )
    }

    // Drawn after every row, including the last one, before the range labels.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = colorResource(R.color.divider_tertiary)
    )
}
