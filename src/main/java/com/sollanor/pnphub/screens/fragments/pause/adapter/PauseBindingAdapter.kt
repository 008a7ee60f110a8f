package com.sollanor.pnphub.screens.fragments.pause.adapter

import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.sollanor.pnphub.R

/**
 * Custom binding adapter that adjust the text color based on the availability
 * of the PAUSE functionality
 */
@BindingAdapter("isPauseEnabled")
fun pauseAllText(view: TextView, isEnabled: Boolean) {
    if (isEnabled) {
        // Colors come from the view's own context, so its theme's resources apply.
        view.setTextColor(ContextCompat.getColor(view.context, R.color.title_color))
    } else {
        view.setTextColor(ContextCompat.getColor(view.context, R.color.disabled_feature))
    }
}

/**
 * Custom binding adapter that enables or disables the switch based on the availability
 * of the PAUSE functionality
 */
@BindingAdapter("isPauseEnabled")
fun pauseAllSwitch(view: Switch, isEnabled: Boolean) {
    // A Switch is also a TextView, so this narrower adapter serves switches, which only toggle
    // enabled state and keep their text color.
    view.isEnabled = isEnabled
}
