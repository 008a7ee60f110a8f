/*
 * Builds the account ("more") screen in Jetpack Compose from state held by AccountViewModel.
 * AccountComposable collects three state flows from the view model and starts the list load once
 * when it enters composition, passing it the supplied Context. It stacks a top bar, an optional
 * warning card and a lazy list in a Column. The warning card appears only while the disabled flag
 * is true. Each list row is rendered by its rowType, and every tap goes back to the caller through
 * onItemClick with the tapped row's AccountVO.
 */
package com.sollanor.pnphub.screens.fragments.account

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.account.model.AccountVO
import com.sollanor.pnphub.ui.common.HomeTopBarMain

@Preview(showBackground = true)
@Composable
fun PreviewAccountComposable() {
}

/**
 * Account list
 *
 * @param onItemClick Click handler
 * @param onBackPressed Back pressed handler
 * @param modifier Modifier
 * @param viewModel Account view model
 * @param context Context
 */
@Composable
fun AccountComposable(
    onItemClick: (AccountVO) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AccountViewModel,
    context: Context
) {
    // Each delegated value reads the latest emission, so any new list, loading flag or disabled
    // flag from the view model recomposes this function.
    val accountList by viewModel.accountList.collectAsState()
    val isLoading by viewModel.isAccountLoading.collectAsState()
    val allFeaturesDisabled by viewModel.isAllFeaturesDisabled.collectAsState()

    // Load account list on composable creation
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so recomposition does not restart it. The load runs again
        // only if this composable leaves composition and later returns.
        viewModel.loadAccountList(context)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.app_bg_color)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top bar
        HomeTopBarMain(
            stringResource(R.string.more),
            Modifier.fillMaxWidth()
        )

        // Features disabled card (only shown when all features are disabled)
        if (allFeaturesDisabled) {
            // The card sits between the top bar and the list, so showing it pushes the list down
            // rather than overlaying it.
            FeaturesDisabledCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            )
        }

        // Account rows: 0 = header, 1 = item, 2 = logout
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            // Rows have no stable key, so Compose tracks them by position. The order of
            // accountList therefore decides which row state is reused.
            items(accountList) { item ->
                when (item.rowType) {
                    // A rowType outside 0, 1 and 2 matches no branch, so that entry takes a slot
                    // in the list but draws nothing.
                    0 -> {
                        // A null title falls back to an empty string, so the header still takes up
                        // its row instead of being skipped.
                        AccountHeaderComposable(
                            item.title ?: "",
                            Modifier.fillMaxWidth()
                        )
                    }

                    1 -> {
                        // The click lambda captures the whole AccountVO. The caller must tell rows
                        // apart from the item's own fields, because this code adds no row index or
                        // type.
                        AccountItemComposable(
                            item,
                            onClick = { onItemClick(item) },
                            Modifier.fillMaxWidth()
                        )
                    }

                    2 -> {
                        // The logout row reports through the same onItemClick callback as ordinary
                        // items, passing its own AccountVO. The caller has to recognise the logout
                        // entry from that object.
                        AccountLogoutComposable(
                            onClick = { onItemClick(item) },
                            Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Features disabled card composable
 * Displays a card shown when all features are disabled
 */
@Composable
private fun FeaturesDisabledCard(modifier: Modifier = Modifier) {
    // The card has zero elevation, so only its container colour and 8 dp rounded corners set it
    // apart from the screen background.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = R.color.feed_border)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Error icon
            Icon(
                painter = painterResource(id = R.drawable.ic_error_icon),
                contentDescription = "Error",
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )

            // The 12 dp spacer keeps the 24 dp icon clear of the text that follows.
            Spacer(modifier = Modifier.width(12.dp))

            // Info text
            Text(
                text = stringResource(R.string.rest_key_authentication_required),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
