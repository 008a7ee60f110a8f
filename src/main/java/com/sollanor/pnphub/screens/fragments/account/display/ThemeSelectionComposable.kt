/*
 * Shows a full-screen theme picker under a top bar that returns through onBackPressed. It reads
 * the theme list and loading flag from AccountViewModel as Compose state, so it redraws whenever
 * either flow emits. Each theme row hands its ChangeThemeVO to the caller's onThemeSelected, and a
 * progress indicator is drawn over the list while loading.
 */
package com.sollanor.pnphub.screens.fragments.account.display

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.account.AccountViewModel
import com.sollanor.pnphub.screens.fragments.account.display.model.ChangeThemeVO
import com.sollanor.pnphub.ui.common.HomeTopBar
import com.sollanor.pnphub.ui.common.ProgressIndicator

@Preview(
    name = "Phone",
    group = "Phones",
    showBackground = true,
    device = Devices.NEXUS_5,
)
@Composable
fun PreviewThemeSelectionComposable() {

}

/**
 * The caller owns all navigation and theme changes through the two callbacks; this function only
 * reads viewModel and never writes to it.
 */
@Composable
fun ThemeSelectionComposable(
    onThemeSelected: ((theme: ChangeThemeVO) -> Unit),
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AccountViewModel,
) {
    // collectAsState with no initial value reads the flow's current value, so the first frame
    // already shows the latest list.
    val themeList by viewModel.themeList.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxSize()
    ) {
        HomeTopBar(
            title = stringResource(id = R.string.display_mode),
            onBackPressed = onBackPressed
        )
        // The Box stacks its children, so the progress indicator can be drawn over the list
        // instead of pushing it down.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.app_bg_color))

        ) {

            // When the list is empty, no list and no empty-state text are shown, so only the
            // background and perhaps the indicator appear.
            if (themeList.isNotEmpty()) {

                LazyColumn(verticalArrangement = Arrangement.spacedBy(0.dp), modifier = Modifier.fillMaxSize()) {
                    // The lambda parameter holds a ChangeThemeVO, and every row gets the same
                    // onThemeSelected callback.
                    items(themeList) { notification ->
                        ThemeItemComposable(
                            theme = notification,
                            onThemeSelected = onThemeSelected,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
            // This is placed after the list in the Box, so it draws on top of the rows while
            // loading.
            if (isLoading) {
                ProgressIndicator()
            }

        }
    }
}
