/*
 * Draws a stateless password-reset form: a top bar, a description, an email field and a send
 * button, with a progress indicator laid over it while a request runs. All state is hoisted to the
 * caller. The caller owns the email string, receives each edit through onEmailChange and passes
 * the new value back in to redraw the field. The button only invokes onResetPassword, so sending
 * the request and setting isLoading are left to the caller. Two previews render the whole screen
 * and the field alone with fixed sample data.
 */
package com.sollanor.pnphub.screens.fragments.account.password

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollanor.pnphub.R
import com.sollanor.pnphub.ui.common.HomeButtonBlueFullWidth
import com.sollanor.pnphub.ui.common.HomeTopBar
import com.sollanor.pnphub.ui.common.ProgressIndicator

// UI Layer - Composable Functions
@Composable
fun ResetPasswordScreen(
    modifier: Modifier = Modifier,
    email: String,
    onEmailChange: (String) -> Unit,
    onResetPassword: () -> Unit,
    onBackPressed: () -> Unit,
    isLoading: Boolean = false
) {
    // A Box draws its children in declaration order, so the ProgressIndicator declared after the
    // Column lands on top of the form. This Box takes a fresh Modifier, while the caller's
    // modifier goes to the inner Column.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The caller's modifier is applied here, so any padding or sizing passed in shapes the
        // form and its background but not the overlay layer.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(colorResource(R.color.general_list_bg)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top Bar with back button and title
            HomeTopBar(
                title = stringResource(R.string.reset_password),
                onBackPressed = onBackPressed
            )

            // Content
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Description text
                Text(
                    text = stringResource(R.string.enter_your_school_registered_email_to_receive_a_link_to_reset_your_password),
                    style = MaterialTheme.typography.bodyLarge,
                    color = colorResource(R.color.description_color),
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                    modifier = Modifier.fillMaxWidth()
                )

                // Email input field
                EmailInputField(
                    email = email,
                    onEmailChange = onEmailChange,
                    modifier = Modifier.fillMaxWidth()
                )

                // Send reset email button
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // The button is enabled for any non-empty email, with no format check. A
                    // single "a" enables it, and so does a string of spaces, because isNotEmpty
                    // counts whitespace. Its enabled state does not depend on isLoading.
                    HomeButtonBlueFullWidth(
                        text = stringResource(R.string.send_reset_email),
                        onClick = onResetPassword,
                        enabled = email.isNotEmpty()
                    )
                }
            }
        }

        // Loading overlay drawn above the content
        if (isLoading) {
            // Shown only while isLoading is true. As the last child of the outer Box, it is drawn
            // above the entire form.
            ProgressIndicator()
        }
    }
}

// Email input field component
@Composable
private fun EmailInputField(
    email: String,
    onEmailChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The label is a separate Text placed 4dp above the field, not OutlinedTextField's own
        // label slot, so it stays fixed and never floats into the border.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Inner label
            Text(
                text = stringResource(R.string.school_registered_email),
                style = MaterialTheme.typography.labelSmall,
                color = colorResource(R.color.heading_color),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
            )

            // This is a controlled field that shows exactly the email it is given. If the caller
            // does not feed the new text from onEmailChange back into email, typing has no visible
            // effect. The placeholder reuses the label string and appears only while email is
            // empty. All text states use hint_text_color, and only the focused border switches to
            // colorPrimary.
            OutlinedTextField(
                value = email,
                onValueChange = onEmailChange,
                modifier = Modifier.fillMaxWidth(),
                placeholder = {
                    Text(text = stringResource(R.string.school_registered_email))
                },
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email
                ),
                textStyle = MaterialTheme.typography.bodyLarge.copy(
                    textAlign = TextAlign.Start
                ),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = colorResource(R.color.hint_text_color),
                    unfocusedTextColor = colorResource(R.color.hint_text_color),
                    disabledTextColor = colorResource(R.color.hint_text_color),
                    focusedBorderColor = colorResource(R.color.colorPrimary),
                    unfocusedBorderColor = colorResource(R.color.hint_text_color),
                    disabledBorderColor = colorResource(R.color.hint_text_color)
                ),
                shape = RoundedCornerShape(8.dp)
            )
        }
    }
}

// Composable Preview Functions
@Preview(showBackground = true)
@Composable
fun PreviewResetPasswordScreen() {
    // The sample email is non-empty, so the preview shows the send button enabled. The callbacks
    // are no-ops, so interacting in the preview changes nothing.
    ResetPasswordScreen(
        email = "user@example.com",
        onEmailChange = {},
        onResetPassword = {},
        onBackPressed = {},
        isLoading = false
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewEmailInputField() {
    // No modifier is passed here, so the field gets the default empty Modifier rather than the
    // fillMaxWidth the screen supplies.
    EmailInputField(
        email = "user@example.com",
        onEmailChange = {}
    )
}
