/*
 * Shows a warning as a full-width card pinned to the bottom of a full-screen dialog, with an icon,
 * a title, a body and two buttons. Every exit path (back press, a tap on the backdrop, Turn Off,
 * Cancel) hands its callback to handleExitAnimation on one shared slide-animation state rather
 * than calling it directly, so callers never get their callback invoked straight from a click.
 * onTurnOff is reached only from the Turn Off button. onCancel is reached from back press, a
 * backdrop tap and the Cancel button.
 */
package com.sollanor.pnphub.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.sollanor.pnphub.R

@Composable
@Preview
fun PreviewWarningDialog() {
    // Empty lambdas let the preview render the dialog without any host screen; taps in the preview
    // do nothing.
    WarningDialog(onTurnOff = {}, onCancel = {})
}

@Composable
fun WarningDialog(onTurnOff: () -> Unit, onCancel: () -> Unit) {
    // This one state object both supplies the offset modifier for the content box and runs every
    // exit below, so all exits share the same animation.
    val animState = rememberDialogSlideAnimation()

    // usePlatformDefaultWidth = false lets the content span the full window instead of the
    // platform's default dialog width, and decorFitsSystemWindows = false lets it draw behind the
    // system bars so the card can reach the bottom edge. Back presses still arrive here through
    // onDismissRequest.
    Dialog(
        onDismissRequest = { animState.handleExitAnimation(onCancel) },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // Full-screen box for click-outside, bottom-aligned card
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable { animState.handleExitAnimation(onCancel) }
                .then(animState.offsetModifier),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Only the top corners are rounded because the card sits flush against the bottom of
            // the screen.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { /* consume touches on card so they don't propagate to backdrop */ },
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = colorResource(R.color.white)
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                // The column's 24.dp padding keeps the content clear of the rounded corners, and
                // the full-width column lets both buttons stretch edge to edge inside it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Icon
                    Icon(
                        painter = painterResource(R.drawable.ic_warning),
                        contentDescription = stringResource(R.string.accessibility_warning_icon),
                        tint = colorResource(R.color.red),
                        modifier = Modifier.size(Dimen.Icon.Size)
                    )

                    // The spacers use shared Dimen tokens rather than literal dp values, so
                    // changing a token also moves every other screen that uses it.
                    Spacer(modifier = Modifier.height(Dimen.Space.Lg))

                    // Title
                    Text(
                        text = stringResource(R.string.blockable_apps_dialog_title),
                        style = AppTextStyle.Toggle.copy(
                            color = colorResource(R.color.red)
                        ),
                        textAlign = TextAlign.Center
                    )

                    // The title takes the same red as the icon tint, marking the two as one
                    // warning header above the black body text.
                    Spacer(modifier = Modifier.height(Dimen.Gap.Section))

                    // Body
                    Text(
                        text = stringResource(R.string.blockable_apps_dialog_body),
                        style = AppTextStyle.Body.copy(
                            color = colorResource(R.color.black),
                            textAlign = TextAlign.Center,
                            lineHeight = Dimen.LineHeight.Body
                        )
                    )

                    Spacer(modifier = Modifier.height(Dimen.Gap.Settings))

                    // Turn Off button
                    HomeButtonBlue(
                        isDeleteButton = true,
                        text = stringResource(R.string.blockable_apps_dialog_turn_off),
                        onClick = { animState.handleExitAnimation(onTurnOff) },
                        modifier = Modifier.fillMaxWidth()
                    )

                    // Cancel routes to the same onCancel as back press and a backdrop tap, so the
                    // caller handles all three dismissals as a single case.
                    Spacer(modifier = Modifier.height(Dimen.Space.Md))

                    // Cancel button
                    HomeButtonBlueStroke(
                        text = stringResource(R.string.blockable_apps_dialog_cancel),
                        onClick = { animState.handleExitAnimation(onCancel) },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}
