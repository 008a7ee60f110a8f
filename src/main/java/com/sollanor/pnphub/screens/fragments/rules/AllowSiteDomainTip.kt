package com.sollanor.pnphub.screens.fragments.rules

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
 * 提示信息文本
 */
internal val AllowSiteDomainTip: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit = {
    Text(
        text = stringResource(R.string.tip_remember_to_include_the_domain),
        modifier = Modifier.padding(16.dp),
        color = colorResource(R.color.description_color),
        fontSize = 14.sp,
        lineHeight = 20.sp
    )
}
