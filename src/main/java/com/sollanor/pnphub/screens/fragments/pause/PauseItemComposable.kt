/*
 * Renders one profile row of a pause list in Compose, showing an avatar, the profile's name, an
 * optional status or schedule line, a toggle switch and a thin divider. The row keeps no state of
 * its own: everything it shows is read from the PausedVO passed in. Switch changes go out through
 * onPauseToggle, so the caller must update the VO for the switch to move. Whether pausing is
 * supported for the profile dims the avatar, greys the name, swaps in a not-supported message and
 * is passed on to the switch. A preview function renders one sample row.
 */
package com.sollanor.pnphub.screens.fragments.pause

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.homeFragment.model.PausedVO
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.ui.common.AppToggleSwitch

/**
 * Design-time preview with a supported profile and no schedule, so only the name line appears
 * under the avatar.
 */
@Preview(showBackground = true)
@Composable
fun PreviewPauseItemComposable() {
    PauseItemComposable(
        pauseVO = PausedVO(
            avatarPath = "avatar_2",
            name = "Sam Example",
            isPauseSupported = true
        ),
        onPauseToggle = {}
    )
}

@Composable
fun PauseItemComposable(
    pauseVO: PausedVO,
    onPauseToggle: (isChecked: Boolean) -> Unit,
    modifier: Modifier = Modifier
){

    // Box stacks its children, so the row and the divider share the same top-left origin instead
    // of being laid out one after another.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.white)),
        contentAlignment = Alignment.TopStart
    ){
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp, horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Profile image; unknown avatar names fall back to the default avatar
            val resourcePath =
                try {
                    // A null avatarPath falls to the elvis default, while a non-null name that
                    // matches no Params.Avatars constant exactly makes valueOf throw
                    // IllegalArgumentException. The match is case-sensitive, so a differently
                    // cased name also lands in the catch.
                    pauseVO.avatarPath?.let { Params.Avatars.valueOf(it).path }
                        ?: Params.Avatars.avatar_1.path
                } catch (e: IllegalArgumentException) {
                    Params.Avatars.avatar_1.path
                }
            val imagePainter = painterResource(resourcePath)
            // Avatars of profiles that cannot be paused are drawn at half opacity.
            Image(
                painter =imagePainter,
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .alpha(if (pauseVO.isPauseSupported) 1.0f else 0.5f),
                contentScale = ContentScale.Fit
            )
            // weight(1f) gives the text column all the width the avatar and switch leave over,
            // which keeps the switch pinned to the end of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Name text
                val name = pauseVO.fName ?: pauseVO.name ?: ""
                // fName wins over name, and an empty string is shown when both are null. The name
                // is greyed when pausing is unsupported or isStop is set.
                Text(
                    text = name,
                    color =
                    if (pauseVO.isPauseSupported && !pauseVO.isStop) colorResource(id = R.color.title_color)
                    else colorResource(id = R.color.checkbox_tint),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis
                )

                // Message and duration
                if (!pauseVO.isPauseSupported) {
                    Text(
                        text = stringResource(id = R.string.pause_not_supported_for_this_profile),
                        color = colorResource(id = R.color.checkbox_tint),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // The schedule line needs pause support and a positive offTimeId, so an id of zero
                // or less hides it. For example, offTimeName "Bedtime" with offTimeDuration "1h"
                // gives "Bedtime 1h", and a name alone gives just "Bedtime".
                if (pauseVO.isPauseSupported && pauseVO.offTimeId > 0) {
                    val duration: String = when {
                        // Check if both name and duration are not null
                        pauseVO.offTimeName != null && pauseVO.offTimeDuration != null -> "${pauseVO.offTimeName} ${pauseVO.offTimeDuration}"
                        // Check if only name exists
                        pauseVO.offTimeName != null -> "${pauseVO.offTimeName}"
                        // Check if only duration exists
                        pauseVO.offTimeDuration != null -> "${pauseVO.offTimeDuration}"
                        // Handle null case
                        else -> ""
                    }
                    // A stopped pause greys the schedule text but still shows it.
                    Text(
                        text = duration,
                        color = if(pauseVO.isStop) colorResource(id = R.color.checkbox_tint) else colorResource(id = R.color.title_color),
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            // Toggle Switch
            AppToggleSwitch(
                pauseVO.isPauseToggle,
                { onPauseToggle(it) },
                modifier = Modifier
                    .padding(end = 16.dp),
                pauseVO.isPauseSupported
            )
        }

        // As a Box child aligned TopStart, the 1dp divider overlays the row's top padding rather
        // than sitting below it.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth(),
            thickness = 1.dp,
            color = colorResource(id = R.color.divider_tertiary)
        )
    }
}
