/*
 * Draws one selectable theme option as a full-width white row: a title, an optional description
 * line, a radio button on the right and a divider below. The composable keeps no selection state
 * of its own. The check mark comes from the passed item's isSelected, and both a tap on the row
 * and a tap on the radio button hand that same item back through onThemeSelected. The caller has
 * to rebuild its items for the selection to move.
 */
package com.sollanor.pnphub.screens.fragments.account.display

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import com.sollanor.pnphub.screens.fragments.account.display.model.ChangeThemeVO
import com.sollanor.pnphub.ui.common.HomeRadioButton
import com.sollanor.pnphub.ui.theme.typography

/**
 * Preview of a selected item with no metaData, so only the title line is drawn.
 */
@Preview
@Composable
fun PreviewSelectStudent() {
    ThemeItemComposable(
        theme = ChangeThemeVO(
            theme = "Light mode",
            isSelected = true
        ),
        onThemeSelected = {}
    )
}

@Composable
fun ThemeItemComposable(
    theme: ChangeThemeVO,
    onThemeSelected: (ChangeThemeVO) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
    ) {
        // Because clickable comes before padding, the 16dp inset is part of the tap target too.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onThemeSelected.invoke(theme) }
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight makes the text column take whatever width is left, so long titles wrap
            // rather than pushing the radio button off the right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = theme.theme ?: "",
                    color = colorResource(R.color.title_color),
                    fontSize = 16.sp,
                    style = typography.bodyLarge
                )

                // The description line shows only for non-null, non-empty metaData. With
                // spacedBy(4.dp) around the 2dp spacer, the gap from the title is 4 + 2 + 4 =
                // 10dp.
                if (theme.metaData.isNullOrEmpty().not()) {
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = theme.metaData ?: "",
                        color = colorResource(R.color.description_color),
                        lineHeight = 20.sp
                    )
                }
            }

            Spacer(modifier = Modifier.width(16.dp))
            // The button's onClick reports the same item as a row tap, so either gesture has one
            // effect.
            HomeRadioButton(
                selected = theme.isSelected,
                onClick = { onThemeSelected.invoke(theme) },
                modifier = Modifier.size(20.dp)
            )
        }

        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(R.color.divider_tertiary)
        )
    }
}
