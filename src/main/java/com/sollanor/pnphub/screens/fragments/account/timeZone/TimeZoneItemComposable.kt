/*
 * Renders one selectable time-zone row: the zone name on the left, a radio button on the right and
 * a divider underneath. Tapping the row or the radio button passes the same TimeZoneVO to
 * onTimeZoneSelected. The row holds no selection state of its own, so the radio only changes when
 * the caller updates isSelected and recomposes.
 */
package com.sollanor.pnphub.screens.fragments.account.timeZone

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.account.timeZone.model.TimeZoneVO
import com.sollanor.pnphub.ui.common.HomeRadioButton
import com.sollanor.pnphub.ui.theme.typography

/**
 * Preview of a selected sample entry; the empty callback means taps do nothing here.
 */
@Preview(showBackground = true)
@Composable
fun PreviewTimeZoneItemComposable() {
    TimeZoneItemComposable(
        timeZone = TimeZoneVO("Pacific Standard Time (PST)", -8.0, isSelected = true),
        onTimeZoneSelected = {}
    )
}

/**
 * The modifier parameter applies only to the outer column, so callers can size or space the whole
 * item including its divider.
 */
@Composable
fun TimeZoneItemComposable(
    timeZone: TimeZoneVO,
    onTimeZoneSelected: (TimeZoneVO) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = colorResource(R.color.white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // clickable comes before padding, so the 16dp padded area is also part of the touch
        // target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onTimeZoneSelected(timeZone) }
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name all the width left over, so a long name wraps instead of
            // pushing the radio button out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A null timeZoneName shows as empty text.
                Text(
                    text = timeZone.timeZoneName ?: "",
                    color = colorResource(R.color.title_color),
                    fontSize = 16.sp,
                    style = typography.bodyLarge
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // Selection is read from the value object and a click reports that same object upward.
            HomeRadioButton(
                selected = timeZone.isSelected,
                onClick = {
                    onTimeZoneSelected(timeZone)
                },
                modifier = Modifier.size(20.dp)
            )
        }
        // The divider is drawn under every row, including the last one.
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(id = R.color.divider_tertiary)
        )
    }
}
