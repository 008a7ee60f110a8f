/*
 * Lays out the schedule editor from a CreateTimeOffUiState and sends every change back to
 * TimeOffViewModel, either through the callbacks the fragment passes in or through handler objects
 * built on the view model. The preset weekday and weekend ranges are CrystalRangeSeekbar views
 * embedded with AndroidView. Each bar reports its values through its onRangeChange callback.
 * setRangeBarAttributes stores a bar's values and time labels in the view model, so the next
 * composition reads them back. Arrow taps do not move a bar directly: they set a pending nudge in
 * remembered state, and the bar's update block applies it once and then clears it. Custom mode
 * lists the saved day groups instead of the bars.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import android.content.Context
import android.widget.LinearLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.customRangeBar.CrystalRangeSeekbar
import com.sollanor.pnphub.screens.fragments.timeOff.model.CreateTimeOffUiState
import com.sollanor.pnphub.screens.fragments.timeOff.model.CustomDaysVO
import com.sollanor.pnphub.screens.profiles.ProfilesViewModel
import com.sollanor.pnphub.ui.common.AppToggleSwitch
import com.sollanor.pnphub.ui.common.HomeButtonBlueFullWidth
import com.sollanor.pnphub.ui.common.HomeButtonBlueStrokeFullWidth
import com.sollanor.pnphub.ui.common.HomeRadioButton
import com.sollanor.pnphub.ui.common.HomeTopBar
import com.sollanor.pnphub.ui.common.ProgressIndicator
import com.sollanor.pnphub.ui.common.TextInputField

/**
 * The schedule editor: name, child (for a new schedule), enable switch, preset weekday/weekend
 * ranges or custom days, stop/resume, Save (after a change) and Delete. Each control goes through
 * its handler class, which sets the view model's editor state.
 */
@Composable
fun CreateTimeOffComposable(
    uiState: CreateTimeOffUiState,
    isLoading: Boolean,
    timeOffViewModel: TimeOffViewModel,
    profilesViewModel: ProfilesViewModel,
    onBackPressed: () -> Unit,
    onEnableScheduleChange: (Boolean) -> Unit,
    onAddCustomDateTime: (List<CustomDaysVO>) -> Unit,
    onEditCustomDay: (CustomDaysVO) -> Unit,
    onStopResumeClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onSaveClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once here and handed to the range-change handlers built below.
    val context = LocalContext.current
    // A pending one-step nudge of each bar, set by its arrows and cleared once applied
    val weekdayDebugAction = remember { mutableStateOf<DebugSliderAction?>(null) }
    // There is one holder per bar, so an arrow on the weekend bar never nudges the weekday bar.
    // remember keeps each holder across recompositions.
    val weekendDebugAction = remember { mutableStateOf<DebugSliderAction?>(null) }

    // The bars shown at the start take their values from the schedule; any shown later start from
    // the defaults (RangeBarSection).
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once while the editor stays in the composition, not on every
        // recomposition.
        rangeBarsInitEffect(timeOffViewModel)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.app_bg_color))
    ) {
        HomeTopBar(title = uiState.title, onBackPressed = onBackPressed)
        // weight(1f) gives the scrolling form all the height left under the top bar, so only the
        // form scrolls and the top bar stays in place.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            SectionTitle(stringResource(R.string.schedule_name))
            // A new ScheduleNameChangeHandler is built on each recomposition and passed as the
            // text callback. An empty error string is turned into null so the field shows no error
            // state.
            TextInputField(
                text = uiState.scheduleName,
                isEnabled = uiState.scheduleNameEnabled,
                onTextChange = ScheduleNameChangeHandler(timeOffViewModel),
                errorMessage = uiState.scheduleNameError?.ifEmpty { null },
                modifier = Modifier.fillMaxWidth()
            )

            // Only a new schedule (timeOffId -1, as the fragment sets it) shows the child picker.
            if (uiState.showChildSelection) {
                SectionTitle(stringResource(R.string.choose_child))
                // The whole row and its radio button call the same handler with this kid, so
                // tapping the name selects the child just like tapping the radio.
                uiState.childList.forEach { kid ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { KidProfileSelectedHandler(timeOffViewModel, profilesViewModel)(kid) }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // avatarPath is used here as a drawable resource id, not as a file path.
                        Image(
                            painter = painterResource(id = kid.avatarPath),
                            contentDescription = kid.fName ?: "",
                            modifier = Modifier.size(32.dp)
                        )
                        // The name takes the title colour only when the kid's showPause is 1;
                        // otherwise it uses the checkbox tint colour.
                        Text(
                            text = kid.fName ?: "",
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 8.dp),
                            color = colorResource(if (kid.showPause == 1) R.color.title_color else R.color.checkbox_tint),
                            fontSize = 16.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        HomeRadioButton(
                            selected = kid.isSelected,
                            onClick = { KidProfileSelectedHandler(timeOffViewModel, profilesViewModel)(kid) }
                        )
                    }
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.enable_schedule),
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.title_color),
                    fontSize = 16.sp
                )
                // The switch goes to the fragment's callback, which also shows Save.
                AppToggleSwitch(checked = uiState.enableSchedule, onCheckedChange = onEnableScheduleChange)
            }

            SectionTitle(stringResource(R.string.date_time))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // This code does not tie the two radios together. Each one calls its own handler
                // with true, and which one shows as selected comes back from
                // isDateTimePresetSelected and isCustomDateTimeSelected in the state.
                HomeRadioButton(
                    selected = uiState.isDateTimePresetSelected,
                    onClick = { DateTimePresetSelectedHandler(timeOffViewModel)(true) }
                )
                Text(
                    text = stringResource(R.string.preset_date_time),
                    modifier = Modifier.padding(start = 8.dp, end = 24.dp),
                    color = colorResource(R.color.title_color),
                    fontSize = 16.sp
                )
                HomeRadioButton(
                    selected = uiState.isCustomDateTimeSelected,
                    onClick = { CustomDateTimeSelectedHandler(timeOffViewModel)(true) }
                )
                Text(
                    text = stringResource(R.string.custom),
                    modifier = Modifier.padding(start = 8.dp),
                    color = colorResource(R.color.title_color),
                    fontSize = 16.sp
                )
            }
            ErrorText(uiState.dateTimeError)

            if (uiState.isDateTimePresetSelected) {
                // The row and its checkbox both end in WeekDayCheckedHandler, which decides
                // whether the weekday bar below is shown.
                DayCheckRow(uiState.weekdaysLabel, uiState.isWeekDayChecked, WeekDayCheckedHandler(timeOffViewModel))
                // AnimatedVisibility drops the bar from the composition once it is hidden, so
                // checking the box again builds a new CrystalRangeSeekbar. If the old bar had
                // reported values, the new one takes them back, because its start label is then
                // non-empty (see RangeBarSection).
                AnimatedVisibility(visible = uiState.isWeekDayChecked) {
                    // WeekdayRangeBarContent returns content that is invoked here with the
                    // AnimatedVisibility scope. It gets the weekday range handler and the weekday
                    // nudge holder.
                    WeekdayRangeBarContent(
                        uiState = uiState,
                        setThumbDrawables = ThumbDrawablesHandler(timeOffViewModel),
                        setDefaultChunks = DefaultChunksHandler(timeOffViewModel),
                        setMinMax = TimeChunkRangeHandler(timeOffViewModel),
                        onWeekdayRangeChange = RangeBarAttributesTrueHandler(context, timeOffViewModel),
                        timeOffViewModel = timeOffViewModel,
                        weekdayDebugAction = weekdayDebugAction
                    )(this)
                }
                DayCheckRow(uiState.weekendsLabel, uiState.isWeekEndChecked, WeekEndCheckedHandler(timeOffViewModel))
                AnimatedVisibility(visible = uiState.isWeekEndChecked) {
                    // Same as the weekday bar, but with the weekend range handler and its own
                    // nudge holder.
                    WeekendRangeBarContent(
                        uiState = uiState,
                        setThumbDrawables = ThumbDrawablesHandler(timeOffViewModel),
                        setDefaultChunks = DefaultChunksHandler(timeOffViewModel),
                        setMinMax = TimeChunkRangeHandler(timeOffViewModel),
                        onWeekendRangeChange = RangeBarAttributesFalseHandler(context, timeOffViewModel),
                        timeOffViewModel = timeOffViewModel,
                        weekendDebugAction = weekendDebugAction
                    )(this)
                }
            } else {
                // Each group becomes one row: its days' names joined by commas, then the group's
                // time range. Tapping the row opens the edit for that group.
                uiState.customDaysList.forEach { item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = CustomDayEditAction(onEditCustomDay, item))
                            .padding(vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = item.chips.joinToString(", ") { it.name ?: "" },
                            modifier = Modifier.weight(1f),
                            color = colorResource(R.color.title_color),
                            fontSize = 16.sp
                        )
                        Text(
                            text = item.timeRange,
                            color = colorResource(R.color.description_color),
                            fontSize = 14.sp
                        )
                    }
                    HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.divider_tertiary))
                }
                // Days left to add while some day of the week has no range
                if (uiState.customDaysList.sumOf { it.chips.size } < 7) {
                    // For example, groups of five days and two days sum to 7, so this link is
                    // hidden. Deleting either group brings it back.
                    Text(
                        text = stringResource(R.string.add_custom_date_time),
                        modifier = Modifier
                            .clickable(onClick = CustomDaysAddAction(onAddCustomDateTime, uiState))
                            .padding(vertical = 12.dp),
                        color = colorResource(R.color.colorPrimary),
                        fontSize = 16.sp
                    )
                }
            }
            // Shown in both modes, under the ranges or under the custom days.
            ErrorText(uiState.conflictError)

            // Stop/resume, Save and Delete each show only while their flag in the state is on. The
            // fragment sets these flags, and changes such as moving a bar turn Save on.
            if (uiState.showStopResume) {
                Spacer(modifier = Modifier.height(16.dp))
                HomeButtonBlueStrokeFullWidth(text = uiState.stopResumeText, onClick = onStopResumeClick)
            }
            if (uiState.showSaveButton) {
                Spacer(modifier = Modifier.height(16.dp))
                HomeButtonBlueFullWidth(text = stringResource(R.string.save), onClick = onSaveClick)
            }
            if (uiState.showDelete) {
                Text(
                    text = stringResource(R.string.delete_schedule),
                    modifier = Modifier
                        .clickable(onClick = onDeleteClick)
                        .padding(vertical = 16.dp),
                    color = colorResource(R.color.home_red),
                    fontSize = 16.sp
                )
            }
        }
    }

    // Emitted after the Column, not inside it, so the indicator is not part of the scrolling form.
    if (isLoading)
        ProgressIndicator()
}

@Composable
private fun SectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        color = colorResource(R.color.heading_color),
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
private fun ErrorText(message: String?) {
    // Null and empty both mean no error, so no empty padded line is left behind.
    if (!message.isNullOrEmpty()) {
        Text(
            text = message,
            modifier = Modifier.padding(vertical = 4.dp),
            color = colorResource(R.color.text_error),
            fontSize = 14.sp
        )
    }
}

@Composable
private fun DayCheckRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The whole row is a tap target and sends the opposite of the current value, so tapping the
    // label toggles the box. The checkbox itself sends its own new value to the same callback.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCheckedChange(!checked) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(
                checkedColor = colorResource(R.color.colorPrimary),
                uncheckedColor = colorResource(R.color.checkbox_tint)
            )
        )
        Text(text = label, color = colorResource(R.color.title_color), fontSize = 16.sp)
    }
}

/**
 * One range bar with its start and end labels and the arrows that nudge a thumb by one step. A
 * bar shown before takes back its own values from the state; a bar shown at the start of an edit
 * takes the first and last chunk of the saved range; any other starts at the defaults.
 */
@Composable
internal fun RangeBarSection(
    uiState: CreateTimeOffUiState,
    isWeekdayBar: Boolean,
    setThumbDrawables: (Boolean, CrystalRangeSeekbar) -> Unit,
    setDefaultChunks: (Boolean, CrystalRangeSeekbar) -> Unit,
    setMinMax: (Float, Float, CrystalRangeSeekbar) -> Unit,
    onRangeChange: (Float, Float) -> Unit,
    timeOffViewModel: TimeOffViewModel,
    debugAction: DebugSliderAction?,
    onDebugActionChange: (DebugSliderAction) -> Unit,
    onDebugActionReset: () -> Unit,
    modifier: Modifier = Modifier
) {
    // setRangeBarAttributes fills these labels. While the start label is empty, the factory below
    // treats the bar as new.
    val startLabel = if (isWeekdayBar) uiState.weekdayStartLabel else uiState.weekendStartLabel
    val endLabel = if (isWeekdayBar) uiState.weekdayEndLabel else uiState.weekendEndLabel
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The arrows only record which thumb to move and which way. The move itself happens in
            // the AndroidView update block.
            NudgeLabel(startLabel, { onDebugActionChange(DebugSliderAction.START_LEFT) }, { onDebugActionChange(DebugSliderAction.START_RIGHT) })
            NudgeLabel(endLabel, { onDebugActionChange(DebugSliderAction.END_LEFT) }, { onDebugActionChange(DebugSliderAction.END_RIGHT) })
        }
        // factory builds the view once each time this section enters the composition and gives it
        // its fixed setup and first values. update runs after the factory and again when this
        // section recomposes.
        AndroidView(
            factory = { ctx ->
                CrystalRangeSeekbar(ctx).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Values run from 1 to 49 in steps of 1. The nudge arrows move a thumb by one
                    // of these steps.
                    setMinValue(1f)
                    setMaxValue(49f)
                    setGap(1f)
                    setSteps(1f)
                    setCornerRadius(25f)
                    setDataType(2)
                    setBarColor(ContextCompat.getColor(ctx, R.color.range_bar_color))
                    setBarHighlightColorMode(1)
                    setBarHighlightGradientStart(ContextCompat.getColor(ctx, R.color.range_bar_gradient_start))
                    setBarHighlightGradientEnd(ContextCompat.getColor(ctx, R.color.range_bar_gradient_end))
                    setThumbDrawables(uiState.isBedTime, this)
                    val min = if (isWeekdayBar) uiState.weekdayMin else uiState.weekendMin
                    val max = if (isWeekdayBar) uiState.weekdayMax else uiState.weekendMax
                    // Worked case: an edit of a saved schedule whose weekday range is 10 to 20.
                    // The first weekday bar has an empty label and isRangeBarsInitDone is false,
                    // so it gets 10 and 20 through setMinMax. If that bar is hidden and shown
                    // again after reporting, its label is set, and timeOffViewModel.setMinMax puts
                    // back what it last reported. A bar first shown after init, or one in a new
                    // schedule, gets the default chunks.
                    when {
                        startLabel.isNotEmpty() -> timeOffViewModel.setMinMax(this, min, max)
                        !uiState.isRangeBarsInitDone && timeOffViewModel.schedulesState.value.timeOffId > 0 ->
                            setMinMax(min, max, this)
                        else -> setDefaultChunks(uiState.isBedTime, this)
                    }
                    // Set last: it hears the bar's first values at once, which is no change yet
                    setOnRangeSeekbarChangeListener { minValue, maxValue ->
                        onRangeChange(minValue.toFloat(), maxValue.toFloat())
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            update = { seekbar ->
                debugAction?.let { action ->
                    val min = seekbar.selectedMinValue.toFloat()
                    val max = seekbar.selectedMaxValue.toFloat()
                    // Each action moves one thumb by one step from the bar's current selection,
                    // not from the state. For example, a selection of 10 to 20 with END_RIGHT asks
                    // for 10 to 21.
                    when (action) {
                        DebugSliderAction.START_LEFT -> timeOffViewModel.setMinMax(seekbar, min - 1, max)
                        DebugSliderAction.START_RIGHT -> timeOffViewModel.setMinMax(seekbar, min + 1, max)
                        DebugSliderAction.END_LEFT -> timeOffViewModel.setMinMax(seekbar, min, max - 1)
                        DebugSliderAction.END_RIGHT -> timeOffViewModel.setMinMax(seekbar, min, max + 1)
                    }
                    // Clearing the pending action right after applying it stops a later
                    // recomposition from moving the thumb a second time.
                    onDebugActionReset()
                }
            }
        )
    }
}

@Composable
private fun NudgeLabel(label: String, onLeft: () -> Unit, onRight: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        NudgeArrow("‹", onLeft)
        Text(text = label, color = colorResource(R.color.title_color), fontSize = 14.sp)
        NudgeArrow("›", onRight)
    }
}

@Composable
private fun NudgeArrow(text: String, onClick: () -> Unit) {
    // The 32dp box gives the single-character arrow a larger tap area than the glyph alone.
    Box(
        modifier = Modifier
            .size(32.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = colorResource(R.color.colorPrimary), fontSize = 18.sp)
    }
}

/**
 * Keeps a bar's values and its start and end labels ("Sleep 10:00 PM", "End 07:30 PM") in the
 * editor state. Moving a bar that was shown already counts as a change, so Save appears.
 */
internal fun setRangeBarAttributes(
    context: Context,
    timeOffVM: TimeOffViewModel,
    minValue: Float,
    maxValue: Float,
    isWeekday: Boolean
) {
    // The state is read once before any setter runs, so the checks below compare against the
    // values held before this call.
    val state = timeOffVM.createTOUiState.value
    // Both labels come from the same chunk-to-time conversion; the true or false argument tells it
    // whether this is the start or the end, and isBedTime is passed along too.
    val startLabel = timeOffVM.getChunkToTimeStamp(context, minValue.toInt(), true, state.isBedTime)
    val endLabel = timeOffVM.getChunkToTimeStamp(context, maxValue.toInt(), false, state.isBedTime)
    if (isWeekday) {
        // Save is shown only when this bar had reported before (its label is set) and either value
        // differs. The first report, or one that repeats the stored values, leaves Save as it is.
        // Example: stored 10 to 20 and a report of 11 to 20 shows Save.
        if (state.weekdayStartLabel.isNotEmpty() && (state.weekdayMin != minValue || state.weekdayMax != maxValue))
            timeOffVM.setShowSaveButton(true)
        timeOffVM.setWeekdayMin(minValue)
        timeOffVM.setWeekdayMax(maxValue)
        timeOffVM.setWeekdayStartLabel(startLabel)
        timeOffVM.setWeekdayEndLabel(endLabel)
    } else {
        // The same rule for the weekend bar, checked against the weekend fields.
        if (state.weekendStartLabel.isNotEmpty() && (state.weekendMin != minValue || state.weekendMax != maxValue))
            timeOffVM.setShowSaveButton(true)
        timeOffVM.setWeekendMin(minValue)
        timeOffVM.setWeekendMax(maxValue)
        timeOffVM.setWeekendStartLabel(startLabel)
        timeOffVM.setWeekendEndLabel(endLabel)
    }
}
