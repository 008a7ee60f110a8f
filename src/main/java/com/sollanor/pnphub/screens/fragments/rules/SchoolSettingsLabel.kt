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
 * 卡片中的"学校设置"标签文本
 */
internal val SchoolSettingsLabel: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit = {
    Text(
        text = stringResource(R.string.school_settings),
        modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
        color = colorResource(R.color.description_color),
        fontSize = 10.sp
    )
}
