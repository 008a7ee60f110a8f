/*
 * Shows a modal confirmation dialog as a white card with an optional title, an optional message
 * and a row of cancel and confirm buttons. One slide animation state is remembered per dialog. It
 * supplies the card's offset modifier and receives every way of closing the dialog: back press,
 * outside tap, cancel and confirm. Each of these calls handleExitAnimation with the caller's
 * callback instead of invoking that callback directly. A preview function renders the dialog with
 * string resources and no-op callbacks.
 */
package com.sollanor.pnphub.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.sollanor.pnphub.R

/**
 * Renders the dialog in the IDE preview with real string resources; the callbacks are empty, so
 * the buttons do nothing here.
 */
@Preview
@Composable
fun PreviewConfirmationDialog() {
    ConfirmationDialog(
        title = stringResource(id = R.string.sollanor_home),
        message = stringResource(id = R.string.are_you_sure_you_want_to_change_the_language),
        confirmButtonText = stringResource(R.string.yes),
        cancelButtonText = stringResource(R.string.cancel),
        onConfirm = { },
        onCancel = { })
}

/**
 * An empty title or message hides that text, and message defaults to empty. Button labels default
 * to resource strings, resolved during composition. onCancel covers the cancel button, back press
 * and outside tap, while onConfirm is reached only through the confirm button.
 */
@Composable
fun ConfirmationDialog(
    modifier: Modifier = Modifier,
    title: String,
    message: String = "",
    confirmButtonText: String = stringResource(id = R.string.yes),
    cancelButtonText: String = stringResource(id = R.string.cancel),
    isDeleteDialog: Boolean = false,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // Remembered so the same state survives recomposition; the card offset and all dismissal paths
    // must share this one instance.
    val animationState = rememberDialogSlideAnimation()
    // Back press and outside taps both raise onDismissRequest, so the caller sees them exactly
    // like a cancel click.
    Dialog(
        onDismissRequest = { animationState.handleExitAnimation(onCancel) },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        )
    ) {

        // The caller's modifier comes first and the animation offset is chained last, so the
        // offset moves the card after its size and padding are set.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(0.dp)
                .then(animationState.offsetModifier),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(id = R.color.white)
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 8.dp
            )
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(18.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                //Title
                if (title.isNotEmpty()) {
                    // Skipped when empty, so no 20dp bottom gap is left above the message or
                    // buttons.
                    Text(
                        text = title,
                        modifier = Modifier
                            .padding(bottom = 20.dp),
                        color = colorResource(id = R.color.colorPrimary),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp
                    )
                }

                //Message
                if (message.isNotEmpty()) {
                    // Same rule as the title: an empty message adds neither text nor its 20dp
                    // bottom padding.
                    Text(
                        text = message,
                        modifier = Modifier
                            .padding(bottom = 20.dp),
                        color = colorResource(id = R.color.colorPrimary),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
                }


                //Button
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Both buttons take weight 1f, so they split the row width equally after the
                    // 8dp gap, with cancel on the left and confirm on the right.
                    HomeButtonBlueStroke(
                        text = cancelButtonText,
                        onClick = { animationState.handleExitAnimation(onCancel) },
                        modifier = Modifier.weight(1f)
                    )
                    // isDeleteDialog is passed through unchanged as isDeleteButton.
                    HomeButtonBlue(
                        modifier = Modifier.weight(1f),
                        text = confirmButtonText,
                        onClick = { animationState.handleExitAnimation(onConfirm) },
                        isDeleteButton = isDeleteDialog
                    )
                }
            }
        }
    }

}
