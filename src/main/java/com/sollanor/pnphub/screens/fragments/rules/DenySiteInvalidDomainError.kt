package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R

/**
 * 输入错误提示文本
 */
internal val DenySiteInvalidDomainError: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = stringResource(R.string.please_enter_a_valid_domain_name),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 4.dp),
        color = colorResource(R.color.home_red),
        fontSize = 12.sp
    )
}
