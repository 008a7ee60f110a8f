/*
 * Renders an outlined text field with a placeholder and, below it, an optional error message. The
 * caller owns the text: each edit goes to onTextChange, and the field only changes once the caller
 * passes the new value back through text. Edits longer than maxLength are dropped before they
 * reach the caller. Pressing the keyboard's Done action runs onDone, then hides the soft keyboard
 * and clears focus. A non-empty errorMessage turns the border red and also shows the message under
 * the field.
 */
package com.sollanor.pnphub.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R

/**
 * maxLength counts characters of the whole new value, not the characters added. The placeholder
 * shows on one line and is cut off with an ellipsis if it is too long.
 */
@Composable
fun TextInputField(
    modifier: Modifier = Modifier,
    text: String,
    isEnabled: Boolean = true,
    placeholderText: String = "",
    onTextChange: (String) -> Unit,
    errorMessage: String? = null,
    onDone: () -> Unit = {},
    maxLength: Int = 100
) {
    val focusManager = LocalFocusManager.current
    // Used by the Done action after onDone has run. It can be null, hence the safe call when
    // hiding.
    val keyboard = LocalSoftwareKeyboardController.current


    // The error text sits directly under the field, left-aligned, so the caller's modifier sizes
    // both parts together.
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        OutlinedTextField(
            value = text,
            onValueChange = { newEmail ->
                // Input longer than maxLength is ignored
                if (newEmail.length <= maxLength) {
                    // Worked case with maxLength 100: a paste that would make the text 101
                    // characters calls nothing. Because value stays bound to the caller's text,
                    // the field keeps showing the old text.
                    onTextChange(newEmail)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = isEnabled,
            textStyle = MaterialTheme.typography.bodyLarge.copy(
                color = colorResource(R.color.title_color),
                fontSize = 16.sp
            ),
            placeholder = {
                Text(
                    text = placeholderText,
                    color = colorResource(R.color.hint_text_color),
                    fontSize = 16.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false
                )
            },
            isError = !errorMessage.isNullOrEmpty(),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                onDone()
                keyboard?.hide()
                focusManager.clearFocus()
            }),
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colorResource(R.color.title_color),
                unfocusedTextColor = colorResource(R.color.title_color),
                errorContainerColor = colorResource(R.color.white),
                focusedContainerColor = colorResource(R.color.white),
                unfocusedContainerColor = colorResource(R.color.white),
                focusedBorderColor = colorResource(R.color.hint_text_color),
                unfocusedBorderColor = colorResource(R.color.hint_text_color),
                errorBorderColor = colorResource(R.color.delete_pause_red),
                errorTextColor = colorResource(R.color.title_color),
            )
        )

        // Null and empty strings both mean no error here, matching the isError check above, so the
        // red border and the message always appear together.
        errorMessage?.let {
            if (it.isNotEmpty()) {
                // The message is red and smaller than the input text, with 8dp of space above it.
                Text(
                    text = it,
                    color = colorResource(R.color.delete_pause_red),
                    fontSize = 12.sp,
                    modifier = Modifier.padding(top = 8.dp, start = 0.dp)
                )
            }
        }
    }
}
