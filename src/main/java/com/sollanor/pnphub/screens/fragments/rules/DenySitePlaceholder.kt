package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.sollanor.pnphub.R

/**
 * 添加网站名称的提示文本
 */
internal val DenySitePlaceholder: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.add_website_s_name),
        color = colorResource(R.color.hint_text_color)
    )
}
