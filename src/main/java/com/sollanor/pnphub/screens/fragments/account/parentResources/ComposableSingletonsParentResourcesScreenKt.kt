/*
 * Holds one composable lambda, created once as a property of a singleton object and shared by
 * every caller, that renders a localized string resource in the hint text colour.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.sollanor.pnphub.R

object ComposableSingletonsParentResourcesScreenKt {
    // Hint text shown in the resources search field
    internal val `lambda-1`: @Composable () -> Unit = {
        Text(stringResource(R.string.search_resources), color = colorResource(R.color.hint_text_color))
    }
}
