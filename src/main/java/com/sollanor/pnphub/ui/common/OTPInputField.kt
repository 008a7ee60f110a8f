/*
 * Renders a one-digit code entry box whose digit is owned by the caller. The incoming value seeds
 * a local TextFieldValue with the cursor at its end. Each user edit is cut down to at most one
 * digit, then stored locally and reported through onValueChange. Focus can be driven from outside
 * through an optional FocusRequester. That requester is attached to the text field so that the
 * delayed auto-focus step has a target.
 */
package com.sollanor.pnphub.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R
import kotlinx.coroutines.delay

/**
 * OTP input field component. Renders a single 1-digit text field in a rounded
 * box that filters non-digits and keeps only the first digit.
 *
 * When [autoFocus] is set and a [focusRequester] is given, the field requests
 * focus after a short delay and shows the software keyboard.
 */
@Composable
fun OTPInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
    enabled: Boolean = true,
    autoFocus: Boolean = false
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val textColor = colorResource(R.color.title_color_secondary)

    val resolvedRequester: FocusRequester? = focusRequester

    // Keying remember on value rebuilds the state whenever the caller passes a different digit, so
    // the cursor lands after it; for example "7" gets selection 1.
    var tfv by remember(value) {
        mutableStateOf(TextFieldValue(value, selection = TextRange(value.length)))
    }

    // Writes value into the local state only when the two texts differ, again placing the cursor
    // at the end of the text.
    LaunchedEffect(value) {
        if (tfv.text != value) {
            tfv = TextFieldValue(value, selection = TextRange(value.length))
        }
    }

    // Runs again whenever autoFocus or the requester changes. The 200 ms delay comes before
    // requestFocus, so focus is asked for after the first composition has attached the requester
    // to the field, and the keyboard is shown only if a controller exists.
    LaunchedEffect(autoFocus, resolvedRequester) {
        if (autoFocus && resolvedRequester != null) {
            delay(200)
            resolvedRequester.requestFocus()
            keyboardController?.show()
        }
    }

    Box(
        modifier = modifier
            .height(40.dp)
            .fillMaxWidth()
            .background(
                color = colorResource(R.color.white),
                shape = RoundedCornerShape(4.dp)
            )
            .border(
                width = 1.dp,
                color = colorResource(R.color.description_color),
                shape = RoundedCornerShape(4.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The field is centred inside the box.
        var rawModifier = Modifier
            .fillMaxWidth()
            .align(Alignment.Center)
        // The focusRequester modifier needs a non-null instance, so it is added only when a
        // requester is given.
        if (resolvedRequester != null) {
            rawModifier = rawModifier.focusRequester(resolvedRequester)
        }

        BasicTextField(
            value = tfv,
            onValueChange = { newValue ->
                // Strip to first digit only
                val digits = StringBuilder()
                for (ch in newValue.text) {
                    // Non-digits are dropped before truncation, so pasting "a3b5" collects "35"
                    // and keeps "3".
                    if (ch.isDigit()) digits.append(ch)
                }
                val stripped = digits.toString().take(1)
                if (stripped != tfv.text) {
                    // Only a changed result updates state and notifies the caller. Typing "9" into
                    // a box holding "4" yields "49", which trims to "4". That equals the current
                    // text, so nothing fires and the old digit stays. Deleting yields an empty
                    // string, which is reported.
                    tfv = TextFieldValue(stripped, selection = TextRange(stripped.length))
                    onValueChange(stripped)
                }
            },
            enabled = enabled,
            textStyle = TextStyle(
                color = textColor,
                fontSize = 24.sp,
                textAlign = TextAlign.Center
            ),
            singleLine = true,
            cursorBrush = SolidColor(textColor),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { }),
            modifier = rawModifier,
            decorationBox = { innerTextField -> innerTextField() }
        )
    }
}
