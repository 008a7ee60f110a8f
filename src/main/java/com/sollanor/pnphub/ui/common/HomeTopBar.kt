/*
 * Draws a one-row top bar with a back-arrow icon button that calls onBackPressed, followed by the
 * title, on a white background. The caller's modifier comes first in the chain, so any size or
 * padding it sets wraps the whole bar, status-bar inset included.
 */
package com.sollanor.pnphub.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R

/**
 * White top bar of the inner screens: a back arrow and the title, below the status bar as in
 * [HomeTopBarMain].
 */
@Composable
fun HomeTopBar(
    title: String,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here. The background is drawn before the status-bar inset padding, so
    // white fills the area behind the status bar too, and the 4 dp and 8 dp padding sit inside the
    // inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(horizontal = 4.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBackPressed) {
            // The content description is read from R.string.close. The AutoMirrored arrow flips
            // direction in right-to-left layouts.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.close),
                tint = colorResource(R.color.title_color)
            )
        }
        // The explicit fontSize of 20 sp overrides the size in labelMedium, which still supplies
        // the other text attributes.
        Text(
            text = title,
            color = colorResource(R.color.title_color),
            fontSize = 20.sp,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
