/*
 * Shows a full-screen language picker built from state held in AccountViewModel. The languages and
 * a loading flag are read from the view model as Compose state, so each new emission recomposes
 * the screen. A top bar handles back navigation, a lazy list shows one row per language and passes
 * the tapped entry to onLanguageSelected, and a progress indicator appears while loading.
 */
package com.sollanor.pnphub.screens.fragments.account.language

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.account.AccountViewModel
import com.sollanor.pnphub.screens.fragments.account.language.model.ChangeLanguageVO
import com.sollanor.pnphub.ui.common.HomeTopBar
import com.sollanor.pnphub.ui.common.ProgressIndicator

@Composable
@Preview
fun PreviewLanguageSelectionComposable() {
}

@Composable
fun LanguageSelectionComposable(
    onLanguageSelected: (ChangeLanguageVO) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AccountViewModel,
) {
    // collectAsState subscribes for as long as this composable stays in composition, so the list
    // and the flag always match the view model's latest values.
    val languageList = viewModel.languageList.collectAsState()
    val isLanguageLoading = viewModel.isLanguageLoading.collectAsState()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.app_bg_color))
    ) {
        HomeTopBar(
            title = stringResource(R.string.language),
            onBackPressed = onBackPressed
        )

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            languageList.value.let { items ->
                this.items(
                    count = items.size,
                    key = { items[it].language ?: "" }
                ) { index ->
                    LanguageItemComposable(languageVO = items[index], onLanguageSelected)
                }
            }
        }

        // The indicator comes after the list in the Column, so it only appears while
        // isLanguageLoading is true.
        if (isLanguageLoading.value) {
            ProgressIndicator()
        }
    }
}
