package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.sollanor.pnphub.R

/**
 * 搜索提示文本"搜索关键词或类别"
 */
internal val CategorySearchPlaceholder: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.search_keywords_or_categories),
        color = colorResource(R.color.hint_text_color)
    )
}
