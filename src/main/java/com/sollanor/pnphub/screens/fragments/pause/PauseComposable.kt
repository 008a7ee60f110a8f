/*
 * Renders a pause screen: a top bar with an all-profiles switch above a scrolling list of
 * per-profile rows, plus a progress indicator while loading. PauseComposable reads four observable
 * values from PauseViewModel and passes them down to stateless children. It changes no state
 * itself; every toggle is forwarded to the caller's onPauseToggle or onPauseAllToggle, so the
 * switches only move once the caller updates the view model and the collected values recompose.
 * PauseTopBar is driven entirely by its parameters.
 */
package com.sollanor.pnphub.screens.fragments.pause

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.asFlow
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.homeFragment.model.PausedVO
import com.sollanor.pnphub.ui.common.AppToggleSwitch
import com.sollanor.pnphub.ui.common.ProgressIndicator

@Composable
fun PauseComposable(
    modifier: Modifier = Modifier,
    viewModel: PauseViewModel,
    onPauseToggle: (Boolean, PausedVO) -> Unit,
    onPauseAllToggle: (Boolean) -> Unit
) {
    // isPauseEnabled is converted with asFlow, so the initial value true is shown until its first
    // emission, leaving the all-profiles switch enabled at first.
    val pauseEnabled by viewModel.isPauseEnabled.asFlow().collectAsState(true)

    val pausedList by viewModel.pauseListing.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()

    val isPauseAllChecked by viewModel.isPauseAllChecked.collectAsState()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.app_bg_color))
    ) {
        val pauseDeviceText = stringResource(R.string.pause_profiles)
        val pauseAllText = stringResource(R.string.all_profiles)
        PauseTopBar(
            title = pauseDeviceText,
            allProfilesText = pauseAllText,
            isPauseAllChecked = isPauseAllChecked,
            isPauseEnabled = pauseEnabled,
            onPauseAllToggle = onPauseAllToggle,
            modifier = Modifier.fillMaxWidth()
        )

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            // No key is passed, so rows are identified by their position in pausedList.
            items(pausedList) { pauseItem ->
                PauseItemComposable(
                    pauseVO = pauseItem,
                    onPauseToggle = { pause -> onPauseToggle(pause, pauseItem) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }

    // Emitted after the Column as a sibling in the caller's layout, so where it appears relative
    // to the list depends on that parent.
    if (isLoading) {
        ProgressIndicator()
    }
}

/**
 * Passing isPauseEnabled = false previews the dimmed label and the disabled switch.
 */
@Preview(showBackground = true, widthDp = 360, heightDp = 640)
@Composable
fun PreviewPauseTopBar() {
    PauseTopBar(
        title = "Pause profiles",
        allProfilesText = "All profiles",
        isPauseAllChecked = false,
        isPauseEnabled = false,
        onPauseAllToggle = {}
    )
}

@Composable
private fun PauseTopBar(
    title: String,
    allProfilesText: String,
    isPauseAllChecked: Boolean,
    isPauseEnabled: Boolean,
    onPauseAllToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The background comes before the status-bar inset padding, so the white fills the area behind
    // the status bar while the row sits below it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .windowInsetsPadding(WindowInsets.statusBars)
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp,vertical = 24.dp)
                .fillMaxWidth()
                .align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the leftover width, which pushes the label and switch
            // to the end.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                color = colorResource(R.color.title_color)
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The label dims to checkbox_tint under the same flag that disables the switch, so
                // both always match.
                Text(
                    text = allProfilesText,
                    fontSize = 14.sp,
                    color = if (isPauseEnabled) colorResource(R.color.title_color)
                    else colorResource(R.color.checkbox_tint)
                )
                // checked comes straight from the view model, so the switch shows the new position
                // only after onPauseAllToggle leads to an updated isPauseAllChecked.
                AppToggleSwitch(
                    checked = isPauseAllChecked,
                    onCheckedChange = onPauseAllToggle,
                    enabled = isPauseEnabled  // Full enable/disable control
                )
            }
        }
    }
}
