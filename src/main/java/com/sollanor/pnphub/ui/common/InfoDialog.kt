/*
 * Shows a Material 3 alert dialog whose only button, labelled from R.string.got_it, calls the same
 * onDismissRequest as tapping outside or pressing back. Every way out therefore takes one path,
 * and the caller's own state decides whether the dialog stays composed.
 */
package com.sollanor.pnphub.ui.common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.sollanor.pnphub.R

/**
 * Information dialog with a title, a message and a "Got it" button that closes it.
 */
@Composable
fun InfoDialog(
    title: String,
    message: String,
    onDismissRequest: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(text = title, color = colorResource(R.color.title_color)) },
        text = { Text(text = message, color = colorResource(R.color.description_color)) },
        confirmButton = {
            TextButton(onClick = onDismissRequest) {
                Text(text = stringResource(R.string.got_it), color = colorResource(R.color.colorPrimary))
            }
        },
        containerColor = colorResource(R.color.white)
    )
}
