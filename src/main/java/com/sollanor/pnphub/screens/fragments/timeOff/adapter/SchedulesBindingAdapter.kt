/*
 * Binding adapters that turn boolean flags, ChipVO fields and optional error strings into view
 * state such as visibility, checked state, text and tint colors, and backgrounds. Each function is
 * stateless and reads only its arguments, so a view always reflects the latest values that data
 * binding passes in. Hidden views use GONE, so they take no layout space. Error adapters show text
 * only for a non-empty message and hide the view again once the message becomes null or empty.
 */
package com.sollanor.pnphub.screens.fragments.timeOff.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.timeOff.model.ChipVO

@BindingAdapter("showDateTimePreset")
fun showDateTimePreset(view: ConstraintLayout, isDateTimePresetSelected: Boolean) {
    view.visibility = if (isDateTimePresetSelected) View.VISIBLE else View.GONE
}

@BindingAdapter("showCustomDateTime")
fun showCustomDateTime(view: RecyclerView, isCustomDateTimeSelected: Boolean) {
    view.visibility = if (isCustomDateTimeSelected) View.VISIBLE else View.GONE
}

/**
 * Both attributes must be set for binding to call this adapter. The section shows only when both
 * flags are true, so a checked weekday with the preset option off stays GONE.
 */
@BindingAdapter("showWeekDaySeekBar", "isDateTimePreselected")
fun showWeekDaySeekBar(view: ConstraintLayout, isWeekDayChecked: Boolean, isDateTimePresetSelected: Boolean) {
    view.visibility = if (isWeekDayChecked && isDateTimePresetSelected) View.VISIBLE else View.GONE
}

@BindingAdapter("showWeekEndSeekBar", "isDateTimePreselected")
fun showWeekEndSeekBar(view: ConstraintLayout, isWeekEndChecked: Boolean, isDateTimePresetSelected: Boolean) {
    view.visibility = if (isWeekEndChecked && isDateTimePresetSelected) View.VISIBLE else View.GONE
}

@BindingAdapter("setDateTimeSelection")
fun setDateTimeSelection(view: RadioButton, isDateTimePresetSelected: Boolean) {
    view.isChecked = isDateTimePresetSelected
}

@BindingAdapter("setCustomDateTimeSelection")
fun setCustomDateTimeSelection(view: RadioButton, isCustomDateTimeSelected: Boolean) {
    view.isChecked = isCustomDateTimeSelected
}

@BindingAdapter("setWeekDaySelection")
fun setWeekDaySelection(view: CheckBox, isChecked: Boolean) {
    view.isChecked = isChecked
}

@BindingAdapter("setWeekEndSelection")
fun setWeekEndSelection(view: CheckBox, isChecked: Boolean) {
    view.isChecked = isChecked
}

@BindingAdapter("chipBackgroundColor")
fun chipBackgroundColor(view: CardView, chip: ChipVO) {
    // Selected weekday chips get search_tag_bg and selected weekend chips get filters_tag_bg. An
    // unselected chip gets feed_border whatever its isWeekday value.
    val color = if (chip.isSelected) {
        if (chip.isWeekday)
            R.color.search_tag_bg
        else R.color.filters_tag_bg
    } else R.color.feed_border

    // The resource is loaded as a ColorStateList because setCardBackgroundColor takes one, and it
    // is resolved against the view's own context.
    view.setCardBackgroundColor(ContextCompat.getColorStateList(view.context, color))
}

@BindingAdapter("chipTextColor")
fun chipTextColor(view: TextView, chip: ChipVO) {
    // Uses the same branch order as chipBackgroundColor, so a chip's text and background always
    // come from the same selected/weekday case.
    val color = if (chip.isSelected) {
        if (chip.isWeekday)
            R.color.search_tag_text
        else R.color.filters_tag_text
    } else {
        R.color.description_color
    }
    view.setTextColor(ContextCompat.getColorStateList(view.context, color))
}

@BindingAdapter("setCustomDayTint")
fun customDayTintTextView(view: TextView, chip: ChipVO) {
    val color = if (chip.isDisabled) R.color.checkbox_disabled_tint else R.color.title_color
    view.setTextColor(ContextCompat.getColorStateList(view.context, color))
}

@BindingAdapter("setCustomDayCheckBoxTint")
fun customDayTintCheckBox(view: CheckBox, chip: ChipVO) {
    // isDisabled takes precedence, so a chip that is both disabled and selected still gets the
    // disabled tint rather than colorPrimary.
    val color = if (chip.isDisabled) R.color.checkbox_disabled_tint else {
        if (chip.isSelected) R.color.colorPrimary else R.color.checkbox_tint
    }
    // Enabled state mirrors the tint choice, so a greyed-out checkbox also cannot be toggled.
    view.isEnabled = !chip.isDisabled
    view.buttonTintList = ContextCompat.getColorStateList(view.context, color)
}

// Error handling for schedule name field
@BindingAdapter("scheduleNameError")
fun scheduleNameErrorText(view: TextView, errorMessage: String?) {
    // isNullOrEmpty treats null and "" alike, and both hide the label.
    if (errorMessage.isNullOrEmpty()) {
        view.visibility = View.GONE
    } else {
        // Text is set before the view is made visible, so the view never shows with stale text.
        view.text = errorMessage
        view.visibility = View.VISIBLE
    }
}

/**
 * Shares the attribute name with the TextView adapter, and binding picks an adapter by view type,
 * so one expression drives both the label and this field's background.
 */
@BindingAdapter("scheduleNameError")
fun scheduleNameErrorEditText(view: TextInputLayout, errorMessage: String?) {
    if (errorMessage.isNullOrEmpty()) {
        // The normal background is restored explicitly; otherwise the error background would stay
        // after the message clears.
        view.background = ContextCompat.getDrawable(view.context, R.drawable.edittext_bg)
    } else {
        view.background = ContextCompat.getDrawable(view.context, R.drawable.edittext_error_bg)
    }
}

// Error handling for date/time selection
@BindingAdapter("dateTimeError")
fun dateTimeErrorText(view: TextView, errorMessage: String?) {
    if (errorMessage.isNullOrEmpty()) {
        view.visibility = View.GONE
    } else {
        view.text = errorMessage
        view.visibility = View.VISIBLE
    }
}

// Error handling for conflict messages
@BindingAdapter("conflictError")
fun conflictErrorText(view: TextView, errorMessage: String?) {
    if (errorMessage.isNullOrEmpty()) {
        view.visibility = View.GONE
    } else {
        view.text = errorMessage
        view.visibility = View.VISIBLE
    }
}
