/*
 * Shows the account screen's logout action as the shared blue-stroke full-width button, labeled
 * with the localized logout string and given fixed padding; a light and dark preview renders it
 * with a no-op click.
 */
package com.sollanor.pnphub.screens.fragments.account

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.sollanor.pnphub.R
import com.sollanor.pnphub.ui.common.HomeButtonBlueStrokeFullWidth

@PreviewLightDark
@Composable
fun PreviewAccountLogoutComposable() {
    AccountLogoutComposable(onClick = {}, modifier = Modifier.fillMaxWidth())
}

@Composable
fun AccountLogoutComposable(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The padding is chained after the caller's modifier, so it applies inside any size the caller
    // set, such as the preview's full width.
    val initModifier = modifier.padding(vertical = 24.dp, horizontal = 16.dp)
    HomeButtonBlueStrokeFullWidth(
        text = stringResource(R.string.logout),
        onClick = onClick,
        modifier = initModifier
    )
}
