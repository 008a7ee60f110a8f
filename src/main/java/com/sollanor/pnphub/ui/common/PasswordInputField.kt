/*
 * Renders a single-line password field with an optional visibility toggle and an error line
 * beneath it. The composable holds no state of its own: the caller owns the password text and the
 * showPassword flag. Each edit arrives through onPasswordChange and each icon tap through
 * onShowPasswordToggle, and the caller must pass the new values back in for the field to change.
 * One errorMessage drives both the red error border and the text under the field, so the two
 * appear together.
 */
package com.sollanor.pnphub.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R

/**
 * Pass your own FocusRequester to move focus into this field from outside. A non-null
 * placeholderText replaces the default password hint. With showTrailingIcon false, the trailing
 * slot is left empty.
 */
@Composable
fun PasswordInputField(
    modifier: Modifier = Modifier,
    password: String,
    onPasswordChange: (String) -> Unit,
    showPassword: Boolean,
    onShowPasswordToggle: () -> Unit,
    errorMessage: String? = null,
    focusRequester: FocusRequester = FocusRequester(),
    onDone: () -> Unit = {},
    placeholderText: String? = null,
    showTrailingIcon: Boolean = true
) {
    // The caller's modifier sizes the column, while the text field always fills the column's
    // width.
    Column(modifier = modifier) {
        // Masking depends only on showPassword. When it is false, PasswordVisualTransformation
        // dots the display while the text passed back stays unchanged. The Done key calls onDone,
        // and autocorrect is off on the password keyboard.
        OutlinedTextField(
            value = password,
            onValueChange = onPasswordChange,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            textStyle = MaterialTheme.typography.bodyLarge.copy(
                color = colorResource(R.color.title_color),
                fontSize = 16.sp
            ),
            placeholder = {
                Text(
                    text = placeholderText ?: stringResource(R.string.password),
                    color = colorResource(R.color.hint_text_color),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            trailingIcon = {
                if (showTrailingIcon) {
                    // A tap only reports the request; the icon and masking switch after the caller
                    // flips showPassword and recomposes.
                    IconButton(onClick = onShowPasswordToggle) {
                        // The icon shows the action a tap would take: hide_password while the
                        // password is visible, show_password while it is masked. The content
                        // description follows the same choice.
                        Icon(
                            painter = painterResource(
                                if (showPassword) R.drawable.hide_password
                                else R.drawable.show_password
                            ),
                            contentDescription = if (showPassword) "Hide password" else "Show password",
                            tint = colorResource(R.color.description_color)
                        )
                    }
                }
            },
            isError = !errorMessage.isNullOrEmpty(),
            visualTransformation = if (showPassword) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { onDone() }),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colorResource(R.color.title_color),
                unfocusedTextColor = colorResource(R.color.title_color),
                errorTextColor = colorResource(R.color.title_color),
                focusedContainerColor = colorResource(R.color.white),
                unfocusedContainerColor = colorResource(R.color.white),
                errorContainerColor = colorResource(R.color.white),
                focusedBorderColor = colorResource(R.color.hint_text_color),
                unfocusedBorderColor = colorResource(R.color.hint_text_color),
                errorBorderColor = colorResource(R.color.delete_pause_red)
            )
        )
        
        // Error message
        if (!errorMessage.isNullOrEmpty()) {
            // Reached only for a non-empty message; null or an empty string shows nothing and
            // keeps the field out of error state. The isNullOrEmpty check lets errorMessage be
            // passed here as a non-null String.
            Text(
                text = errorMessage,
                modifier = Modifier.padding(start = 0.dp, top = 8.dp),
                color = colorResource(R.color.delete_pause_red),
                fontSize = 12.sp
            )
        }
    }
}
