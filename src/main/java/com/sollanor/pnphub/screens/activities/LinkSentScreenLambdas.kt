/*
 * Defines two composable lambdas for a notice that another email was sent. lambda1 draws the small
 * success-colored message text with 16dp padding, and lambda2 wraps that text in a full-width card
 * with 8dp rounded corners, top padding and no elevation. lambda2 has an AnimatedVisibilityScope
 * receiver, so it can be passed as AnimatedVisibility content.
 */
package com.sollanor.pnphub.screens.activities

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R

/**
 * Its ColumnScope receiver matches the type of Card's content parameter, so lambda2 can pass it
 * directly.
 */
val lambda1: @Composable (ColumnScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.we_ve_sent_you_another_email),
        modifier = Modifier.padding(16.dp),
        color = colorResource(R.color.success_text),
        fontSize = 12.sp,
        lineHeight = 16.sp
    )
}

val lambda2: @Composable (AnimatedVisibilityScope.() -> Unit) = {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.success_bg)),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        content = lambda1
    )
}
