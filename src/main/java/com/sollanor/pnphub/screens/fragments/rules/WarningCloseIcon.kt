package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sollanor.pnphub.R

/**
 * 关闭图标
 */
internal val WarningCloseIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.cross_16px),
        contentDescription = stringResource(R.string.close),
        modifier = Modifier.size(16.dp),
        tint = colorResource(R.color.title_color)
    )
}
