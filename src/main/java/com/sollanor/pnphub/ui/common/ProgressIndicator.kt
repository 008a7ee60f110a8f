/*
 * Shows a blocking loading overlay: a translucent black layer filling its parent, with a centred
 * spinner tinted by the app's primary colour resource.
 */
package com.sollanor.pnphub.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.sollanor.pnphub.R

/**
 * The caller's modifier reaches only the spinner, not the scrim, so the overlay always fills
 * whatever parent hosts it.
 */
@Composable
fun ProgressIndicator(modifier: Modifier = Modifier) {
    // Dimmed full-screen scrim; the empty click handler swallows touches to the content behind it.
    Box(
        modifier = Modifier.fillMaxSize().background(color = Color.Black.copy(0.32f)).clickable { },
        contentAlignment = Alignment.Center,
    ) {
        // The fixed 36.dp size is chained after the caller's modifier.
        CircularProgressIndicator(
            modifier = modifier.size(36.dp),
            color = colorResource(id = R.color.colorPrimary),
        )
    }
}
