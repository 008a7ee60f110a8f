/*
 * Draws a Material 3 switch in the app's colours and holds no state of its own: the caller passes
 * checked and must change it in onCheckedChange for the switch to move.
 */
package com.sollanor.pnphub.ui.common

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sollanor.pnphub.ui.theme.AppColors

/**
 * The app's on/off switch; a disabled switch keeps its state and ignores taps.
 */
@Composable
fun AppToggleSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The thumb colour is the same on and off, so the track shows the state; the off border
    // matches its track, and the disabled colours stay split so a disabled switch still shows on
    // or off.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = AppColors.switchEnabledThumb,
            checkedTrackColor = AppColors.colorPrimary,
            uncheckedThumbColor = AppColors.switchEnabledThumb,
            uncheckedTrackColor = AppColors.checkboxTint,
            uncheckedBorderColor = AppColors.checkboxTint,
            disabledCheckedThumbColor = AppColors.switchDisabledThumb,
            disabledCheckedTrackColor = AppColors.switchOnDisabledTrack,
            disabledUncheckedThumbColor = AppColors.switchDisabledThumb,
            disabledUncheckedTrackColor = AppColors.switchOffDisabledTrack
        )
    )
}
