package com.sollanor.pnphub.screens.fragments.timeOff

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

/**
 * Shows the layout only when scheduling is enabled; hides it otherwise.
 */
@BindingAdapter("isScheduleEnabled")
fun isScheduleEnabled(view: ConstraintLayout, isEnabled: Boolean?) {
    // A null binding value also hides the layout; GONE releases its space.
    view.visibility = if (isEnabled == true) View.VISIBLE else View.GONE
}
