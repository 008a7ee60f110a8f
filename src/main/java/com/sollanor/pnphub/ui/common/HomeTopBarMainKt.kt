/*
 * Draws a full-width white header bar with one title, placed below the status bar and vertically
 * centred at the start edge.
 */
package com.sollanor.pnphub.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R

@Composable
fun HomeTopBarMain(
    title: String,
    modifier: Modifier = Modifier
) {
    // The background comes before the status-bar insets padding, so white also fills the area
    // behind the status bar. The 16dp/24dp padding then applies inside that inset.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {
        // The explicit color and 20sp size override those in labelMedium, which supplies the
        // remaining text attributes.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterStart),
            color = colorResource(R.color.title_color),
            fontSize = 20.sp,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
