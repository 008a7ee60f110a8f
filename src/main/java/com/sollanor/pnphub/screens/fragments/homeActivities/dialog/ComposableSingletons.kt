/*
 * Holds a composable lambda that draws hint-coloured text from string and colour resources with an
 * 18sp line height, ready to be passed where placeholder content is expected.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R

/**
 * Keeping the lambda in a val on an object means each access returns the same instance.
 */
object `ComposableSingletons$SearchDialogKt` {
    // Placeholder text shown in the search field
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.search_websites_or_keywords),
            color = colorResource(R.color.hint_text_color),
            lineHeight = 18.sp
        )
    }
}
