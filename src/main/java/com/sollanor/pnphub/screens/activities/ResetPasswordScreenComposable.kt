/*
 * Renders the forgot-password screen: a top bar with back navigation, an email field and a send
 * button, with a progress overlay while loginState reports loading. The typed email lives in local
 * remembered state seeded once from initialEmail, while the error text and the loading flag come
 * from the caller's loginState. Only a trimmed, non-empty address that Utils.isValidEmail accepts
 * reaches onResetPasswordClick; otherwise the button pushes an error message into the view model.
 * Each edit asks the view model to clear that error.
 */
package com.sollanor.pnphub.screens.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.common.EmailInputField
import com.sollanor.pnphub.ui.common.HomeButtonBlueFullWidth
import com.sollanor.pnphub.ui.common.HomeTopBar
import com.sollanor.pnphub.ui.common.ProgressIndicator
import kotlinx.coroutines.delay

@Composable
fun ResetPasswordScreenComposable(
    viewModel: LoginViewModel,
    initialEmail: String?,
    loginState: LoginState,
    onBackPressed: () -> Unit,
    onResetPasswordClick: (email: String) -> Unit,
    modifier: Modifier = Modifier
) {
    val keyboardController = LocalSoftwareKeyboardController.current

    // remember has no key, so the initialEmail from the first composition is kept; a different
    // initialEmail passed later does not replace what the user typed.
    val emailState = remember { mutableStateOf(initialEmail ?: "") }
    val emailFocusRequester = remember { FocusRequester() }

    // Resolved during composition because stringResource is composable and cannot be called inside
    // the click lambda below.
    val validEmailErrorMessage = stringResource(id = R.string.please_enter_a_valid_email_id)

    // The Unit key runs this once when the screen enters composition; after a 100 ms wait it
    // focuses the field and opens the keyboard, but only when no email was prefilled.
    LaunchedEffect(Unit) {
        delay(100)
        if (emailState.value.isEmpty()) {
            emailFocusRequester.requestFocus()
            keyboardController?.show()
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.app_bg_color))
    ) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HomeTopBar(
                title = stringResource(id = R.string.forgot_password_),
                onBackPressed = onBackPressed
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(id = R.string.enter_your_school_registered_email_to_receive_a_link_to_reset_your_password),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.description_color),
                    fontSize = 16.sp,
                    lineHeight = 24.sp
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Each keystroke asks the view model to clear its error, so a stale message goes
                // away as soon as the user edits. The keyboard Done action applies the same checks
                // as the button, but on invalid input it only hides the keyboard and sets no
                // error.
                EmailInputField(
                    modifier = Modifier.fillMaxWidth(),
                    email = emailState.value,
                    onEmailChange = {emailValue->
                        emailState.value = emailValue
                        viewModel.updateLoginState(error = null)
                    },
                    errorMessage = loginState.emailIdError,
                    focusRequester = emailFocusRequester,
                    onDone = {
                        keyboardController?.hide()
                        if (emailState.value.trim().isNotEmpty() && Utils.isValidEmail(emailState.value.trim()))
                            onResetPasswordClick(emailState.value.trim())
                    }
                )

                Spacer(modifier = Modifier.height(24.dp))

                HomeButtonBlueFullWidth(
                    text = stringResource(id = R.string.send_reset_email),
                    onClick = {
                        keyboardController?.hide()
                        viewModel.updateLoginState(error = null)
                        when {
                            // Branches are tried in order, so blank input is caught here and never
                            // reaches Utils.isValidEmail.
                            emailState.value.trim().isEmpty() -> {
                                viewModel.updateLoginState(error = validEmailErrorMessage)
                            }
                            !Utils.isValidEmail(emailState.value.trim()) -> {
                                viewModel.updateLoginState(error = validEmailErrorMessage)
                            }
                            else -> {
                                onResetPasswordClick(emailState.value.trim())
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        // Drawn after the Column inside the Box, so the indicator sits on top of the form while
        // loading.
        if (loginState.isLoading) {
            ProgressIndicator()
        }
    }
}
