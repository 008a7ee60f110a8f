package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R

/**
 * "已允许"标签文本
 */
internal val AllowedLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.allowed),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        style = MaterialTheme.typography.labelSmall
    )
}
