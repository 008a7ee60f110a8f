/*
 * Renders a single-line email text field with an optional error message below it. The caller holds
 * the text: the field shows `email` and reports edits through `onEmailChange`, so the shown value
 * changes only when the caller passes new text back. A non-empty `errorMessage` both turns the
 * border red and adds a small red line of text under the field. The Done key calls `onDone`, and
 * `focusRequester` lets the caller move focus into the field.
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R

@Composable
fun EmailInputField(
    modifier: Modifier = Modifier,
    email: String,
    onEmailChange: (String) -> Unit,
    errorMessage: String?,
    focusRequester: FocusRequester,
    onDone: () -> Unit = {},
    maxLength: Int = 100
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The focus requester goes on the text field itself, not on the Column, so a
        // `requestFocus` call from the caller puts the cursor in the input.
        val textFieldModifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)

        // `ImeAction.Done` is paired with the `onDone` handler below, so pressing the keyboard's
        // action key runs the caller's `onDone`.
        val keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Done,
            keyboardType = KeyboardType.Email,
            autoCorrect = false
        )

        val keyboardActions = KeyboardActions(
            onDone = { onDone() }
        )

        val shape = RoundedCornerShape(8.dp)
        val textStyle = MaterialTheme.typography.bodyLarge.copy(
            color = colorResource(R.color.title_color),
            fontSize = 16.sp
        )

        // Focused and unfocused borders share one color, so only the error state changes the
        // border, to red.
        val colors = OutlinedTextFieldDefaults.colors(
            unfocusedContainerColor = colorResource(R.color.white),
            focusedContainerColor = colorResource(R.color.white),
            errorContainerColor = colorResource(R.color.white),
            focusedBorderColor = colorResource(R.color.hint_text_color),
            unfocusedBorderColor = colorResource(R.color.hint_text_color),
            focusedTextColor = colorResource(R.color.title_color),
            unfocusedTextColor = colorResource(R.color.title_color),
            errorBorderColor = colorResource(R.color.delete_pause_red),
            errorTextColor = colorResource(R.color.title_color)
        )

        OutlinedTextField(
            modifier = textFieldModifier,
            value = email,
            onValueChange = { newValue ->
                if (newValue.length <= maxLength) {
                    onEmailChange(newValue)
                }
            },
            placeholder = { Text(text = "Email") },
            singleLine = true,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            shape = shape,
            textStyle = textStyle,
            colors = colors,
            isError = !errorMessage.isNullOrEmpty()
        )

        if (!errorMessage.isNullOrEmpty()) {
            Text(
                text = errorMessage,
                color = colorResource(R.color.delete_pause_red),
                fontSize = 12.sp,
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 8.dp
                )
            )
        }
    }
}
