/*
 * Shows a modal confirmation dialog with a title, a message and two right-aligned buttons: Cancel
 * and one action whose label the caller chooses. The state from rememberDialogSlideAnimation is
 * created inside the dialog content and shared by the card's offset modifier and both buttons.
 * Back presses and taps outside the card go straight to onDismiss through the Dialog itself.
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
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.sollanor.pnphub.R

@Composable
fun PreviewSingleActionDialog() {
  // Passes fixed string resources and no-op callbacks, so tapping either button only reaches
  // handleExitAnimation with an empty callback.
  SingleActionDialog(
    title = stringResource(R.string.sollanor_home),
    message = stringResource(R.string.are_you_sure_you_want_to_change_the_language),
    actionButtonText = stringResource(R.string.remove_from_list),
    onConfirm = {},
    onDismiss = {},
  )
}

/**
 * An empty title or message still renders an empty Text. The action label defaults to the
 * remove-from-list resource, so callers confirming any other action must pass their own label.
 */
@Composable
fun SingleActionDialog(
  modifier: Modifier = Modifier,
  title: String = "",
  message: String = "",
  actionButtonText: String = stringResource(R.string.remove_from_list),
  onConfirm: () -> Unit,
  onDismiss: () -> Unit,
) {
  // onDismissRequest receives onDismiss unwrapped, so back press or an outside tap closes the
  // dialog without going through handleExitAnimation.
  Dialog(
    onDismissRequest = onDismiss,
    properties = DialogProperties(
      dismissOnBackPress = true,
      dismissOnClickOutside = true,
    ),
  ) {
    val animationState = rememberDialogSlideAnimation()
    // The caller's modifier comes first, then the width is capped at 90% of the dialog window. The
    // animation offset is appended last with then, so it moves the card after sizing and padding.
    Card(
      modifier = modifier.fillMaxWidth(0.9f).wrapContentHeight()
        .padding(8.dp).then(animationState.offsetModifier),
      shape = RoundedCornerShape(8.dp),
      colors = CardDefaults.cardColors(
        containerColor = colorResource(R.color.white),
      ),
      elevation = CardDefaults.cardElevation(
        defaultElevation = 8.dp,
      ),
      content = {
        Column(modifier = Modifier.padding(16.dp)) {
          Text(text = title)
          Text(text = message)
          Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
          ) {
            // Both actions play the exit animation before invoking their callback
            TextButton(onClick = { animationState.handleExitAnimation(onDismiss) }) {
              // The label comes from the Android framework's cancel string, not from the app's
              // resources.
              Text(text = stringResource(android.R.string.cancel))
            }
            TextButton(onClick = { animationState.handleExitAnimation(onConfirm) }) {
              Text(text = actionButtonText)
            }
          }
        }
      },
    )
  }
}
