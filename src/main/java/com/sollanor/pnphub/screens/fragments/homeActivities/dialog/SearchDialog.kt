/*
 * Shows a full-screen search dialog with a white bar at the top that holds a text field and a
 * Cancel label. Typed text stays in local state and reaches the caller through onSearchTextChange
 * only when the user presses the keyboard's search action or taps the reset icon. Every way out
 * (back, a tap outside the bar, Cancel or search) passes its callback to the same animation
 * state's handleExitAnimation. On entry the field takes focus and the soft keyboard is asked to
 * show.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.sollanor.pnphub.R
import com.sollanor.pnphub.ui.common.rememberDialogSlideAnimationFromTop

/**
 * Previews the dialog with empty text, so the reset icon is not drawn.
 */
@Preview
@Composable
fun PreviewActivityFeedSearchDialog() {
    ActivityFeedSearchDialog(
        searchText = "",
        onSearchTextChange = { },
        onDismiss = { },
        onSearch = { },
    )
}

@Composable
fun ActivityFeedSearchDialog(
    searchText: String,
    onSearchTextChange: (String) -> Unit,
    onDismiss: () -> Unit,
    onSearch: () -> Unit
) {
    // Keyed on searchText, so a new value from the caller replaces any local edits, while typing
    // alone changes only this copy. For example, if the caller passes "abc" and the user types
    // "d", this holds "abcd" while the caller still holds "abc" until search or reset.
    var internalSearchText by remember(searchText) { mutableStateOf(searchText) }
    // Remembered so the same requester is attached to the field and later used by the focus
    // effect.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Supplies the offset modifier for the content and the handleExitAnimation wrapper that every
    // dismiss path goes through.
    val animationState = rememberDialogSlideAnimationFromTop()

    // With platform default width off, the content can span the full width. With
    // decorFitsSystemWindows off, it can draw under the status bar, which is why the bar below
    // pads itself by the status-bar insets.
    Dialog(
        onDismissRequest = {
            animationState.handleExitAnimation(onDismiss)
        },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        ),
    ) {
        // Full-screen layer: a tap anywhere outside the bar dismisses the dialog. The offset
        // modifier is applied to this whole layer, so the bar moves with it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    animationState.handleExitAnimation(onDismiss)
                }
                .then(animationState.offsetModifier)
        ) {
            // The bar consumes its own taps. Without its empty clickable, a tap on the bar's
            // padding would reach the outer layer and dismiss the dialog.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopStart)
                    .background(colorResource(id = R.color.white))
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { } // Prevent click-through
                    )
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.white))
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Input longer than 50 characters is rejected as a whole rather than cut down.
                    // A paste that would make 51 characters leaves the previous text unchanged.
                    TextField(
                        value = internalSearchText,
                        onValueChange = { newValue ->
                            if (newValue.length <= 50) {
                                internalSearchText = newValue
                            }
                        },
                        modifier = Modifier
                            .weight(1f)
                            .defaultMinSize(minHeight = 48.dp)
                            .border(
                                width = 1.dp,
                                color = colorResource(id = R.color.search_edit_border),
                                shape = RoundedCornerShape(24.dp)
                            )
                            .focusRequester(focusRequester),
                        textStyle = MaterialTheme.typography.bodyMedium.copy(
                            color = colorResource(id = R.color.title_color)
                        ),
                        placeholder = `ComposableSingletons$SearchDialogKt`.lambda_1,
                        trailingIcon = {
                            if (internalSearchText.isNotEmpty()) {
                                // Drawn only while there is text, so the field never shows a reset
                                // icon when it is empty.
                                Image(
                                    painter = painterResource(id = R.drawable.cross),
                                    contentDescription = stringResource(R.string.reset),
                                    modifier = Modifier
                                        .clickable {
                                            // Reset clears both the local copy and the caller's
                                            // value at once, unlike typing, which updates only the
                                            // local copy.
                                            internalSearchText = ""
                                            onSearchTextChange("")
                                        },
                                    colorFilter = ColorFilter.tint(
                                        color = colorResource(id = R.color.colorPrimary)
                                    )
                                )
                            }
                        },
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Search
                        ),
                        keyboardActions = KeyboardActions(
                            onSearch = {
                                animationState.handleExitAnimation {
                                    // The caller gets the final text before onSearch runs, so the
                                    // search uses what is in the field. Both run only inside the
                                    // exit handler, not at the moment the key is pressed.
                                    onSearchTextChange(internalSearchText)
                                    onSearch()
                                }
                            }
                        ),
                        singleLine = true,
                        shape = RoundedCornerShape(24.dp),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = colorResource(id = R.color.white),
                            unfocusedContainerColor = colorResource(id = R.color.white),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                        )
                    )

                    // Cancel leaves the caller's text untouched and exits the same way as a tap
                    // outside the bar.
                    Text(
                        text = stringResource(R.string.cancel),
                        modifier = Modifier
                            .padding(16.dp)
                            .clickable {
                                animationState.handleExitAnimation(onDismiss)
                            },
                        color = colorResource(id = R.color.colorPrimary),
                        fontSize = 16.sp
                    )
                }
            }
        }

        // Keyed on Unit, so this runs once when the dialog enters composition. It is not repeated on
        // recomposition. It runs in the dialog's own composition, once the field's focusRequester
        // is attached.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
            // If no keyboard controller is available, the null check skips this call and only
            // focus is requested.
            keyboardController?.show()
        }
    }
}
