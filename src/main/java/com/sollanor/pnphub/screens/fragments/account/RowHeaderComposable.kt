/*
 * Draws the heading that opens a group of account rows, plus a preview that renders it at full
 * width.
 */
package com.sollanor.pnphub.screens.fragments.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollanor.pnphub.R

@Preview
@Composable
fun PreviewAccountHeaderComposable() {
    AccountHeaderComposable("Account settings", Modifier.fillMaxWidth())
}

/**
 * Section title above a group of Account rows, on the screen background rather than on white.
 */
@Composable
fun AccountHeaderComposable(title: String, modifier: Modifier = Modifier) {
    // The caller's modifier is applied before background and padding. A caller's size, such as
    // fillMaxWidth in the preview, therefore also sizes the screen-coloured background. Because
    // background comes before padding, the padded area is filled as well, and the 24dp top padding
    // separates the section from the rows above it.
    Text(
        text = title,
        modifier = modifier
            .background(colorResource(R.color.app_bg_color))
            .padding(start = 18.dp, end = 18.dp, top = 24.dp, bottom = 8.dp),
        color = colorResource(R.color.description_color),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )
}
