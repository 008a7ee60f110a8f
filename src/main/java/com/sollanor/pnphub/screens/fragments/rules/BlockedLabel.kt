package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R

/**
 * "已阻止"标签文本
 */
internal val BlockedLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.blocked),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        style = MaterialTheme.typography.labelSmall
    )
}
