/*
 * Draws one selectable language row, plus a preview of it in the selected state. The row keeps no
 * state: the radio shows languageVO.isSelected, and both the row and the radio pass the same
 * ChangeLanguageVO to onLanguageSelected. The radio therefore only moves when the caller
 * recomposes the row with new data.
 */
package com.sollanor.pnphub.screens.fragments.account.language

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.sollanor.pnphub.screens.fragments.account.language.model.ChangeLanguageVO
import com.sollanor.pnphub.ui.common.HomeRadioButton
import com.sollanor.pnphub.ui.theme.typography

@Preview
@Composable
fun PreviewLanguageItemComposable() {
    LanguageItemComposable(
        languageVO = ChangeLanguageVO("English", isSelected = true),
        onLanguageSelected = {}
    )
}

/**
 * One language with a radio; the row and the radio both report the item, and the caller moves
 * the selection.
 */
@Composable
fun LanguageItemComposable(
    languageVO: ChangeLanguageVO,
    onLanguageSelected: (ChangeLanguageVO) -> Unit,
    modifier: Modifier = Modifier
) {
    // The white background on the Column covers both the row and its divider.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
    ) {
        // clickable comes before padding, so the padded margins are part of the touch target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onLanguageSelected(languageVO) }
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null language shows as empty text. weight(1f) lets a long name wrap before it
            // reaches the radio. The 16sp fontSize given here takes precedence over the size in
            // typography.bodyLarge, whose other settings still apply.
            Text(
                text = languageVO.language ?: "",
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.title_color),
                fontSize = 16.sp,
                style = typography.bodyLarge
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Fixed at 20dp, so the radio keeps the same size whatever the text height.
            HomeRadioButton(
                selected = languageVO.isSelected,
                onClick = { onLanguageSelected(languageVO) },
                modifier = Modifier.size(20.dp)
            )
        }
        // The divider sits below the row content, separating one language from the next.
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(R.color.divider_tertiary)
        )
    }
}
