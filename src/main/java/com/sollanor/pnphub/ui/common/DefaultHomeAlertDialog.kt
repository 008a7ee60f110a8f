package com.sollanor.pnphub.ui.common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.sollanor.pnphub.R

/**
 * What the one-button home alert shows; a null title leaves the title out.
 */
data class DefaultHomeAlertUiState(
    val title: String?,
    val message: String,
    val buttonText: String
)

/**
 * One-button alert; dismissing it outside the button calls onDismiss only.
 */
@Composable
fun DefaultHomeAlertDialog(
    title: String?,
    message: String,
    buttonText: String,
    onDismiss: () -> Unit,
    onButtonClick: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title?.let { { Text(text = it, color = colorResource(R.color.title_color)) } },
        text = { Text(text = message, color = colorResource(R.color.description_color)) },
        confirmButton = {
            TextButton(onClick = onButtonClick) {
                Text(text = buttonText, color = colorResource(R.color.colorPrimary))
            }
        },
        containerColor = colorResource(R.color.white)
    )
}
