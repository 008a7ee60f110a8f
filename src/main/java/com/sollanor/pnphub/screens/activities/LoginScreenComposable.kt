/*
 * Shows a login screen that switches between a passwordless form, which asks for a sign-in link,
 * and an email-plus-password form, and both forms share one email value. The form state lives in
 * remembered locals of the top composable. Validation errors come from the view model's loginState
 * flow and appear under each field and in a summary card. The two child forms only render fields
 * and report clicks. The top composable validates input, asks the view model to clear its tables
 * when a different email logs in, and passes the result to onLoginRequest or onSendLinkRequest.
 * Two LaunchedEffects move focus and show the soft keyboard, one on first composition and one each
 * time the form changes.
 */
package com.sollanor.pnphub.screens.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.common.EmailInputField
import com.sollanor.pnphub.ui.common.HomeButtonBlueFullWidth
import com.sollanor.pnphub.ui.common.HomeButtonBlueStrokeFullWidth
import com.sollanor.pnphub.ui.common.HomeTopBar
import com.sollanor.pnphub.ui.common.PasswordInputField
import kotlinx.coroutines.delay

/**
 * Owns all form state and chooses which child form to show. Validation results come back only
 * through viewModel.loginState, so the callbacks update the view model and never set error text
 * locally.
 */
@Composable
fun LoginScreenComposable(
    viewModel: LoginViewModel,
    onBackPressed: () -> Unit,
    onForgotPasswordClick: (String) -> Unit,
    onLoginRequest: (String, String) -> Unit,
    onSendLinkRequest: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Starts as false, so the screen first shows the send-link form. It flips to true through
    // onUsePasswordClick and back through onSwitchToSendLink.
    var showLoginView by remember { mutableStateOf(false) }
    // One email value is shared by both forms, so text typed in one form is still there after
    // switching to the other.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var showPassword by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Recomposes the screen whenever the view model emits a new state, so the error texts always
    // reflect the latest validation.
    val loginState by viewModel.loginState.collectAsState()
    val controller = LocalSoftwareKeyboardController.current
    // Both requesters are remembered so the same instances stay attached to their fields across
    // recompositions. The effects below can then target the fields at any time.
    val emailFocusRequester = remember { FocusRequester() }
    val passwordFocusRequester = remember { FocusRequester() }
    
    // Prefill the saved email and request focus on first field when screen loads
    LaunchedEffect(Unit) {
        // Replaces the blank email only when a saved email exists. Otherwise the field stays
        // empty.
        Utils.getParentEmail()?.let { email = it }
        // The short wait gives the email field time to be composed and attached to its requester
        // before requestFocus is called on it.
        delay(100)
        emailFocusRequester.requestFocus()
        // The keyboard controller can be null, so showing the keyboard is skipped quietly when
        // none is available.
        controller?.show()
    }
    
    // Request focus when switching between views
    LaunchedEffect(showLoginView) {
        // Because this effect is keyed on showLoginView, it also runs on first composition
        // alongside the effect above, and then once after every switch between forms.
        delay(100)
        emailFocusRequester.requestFocus()
        // In the password form, an already valid email sends focus on to the password field. For
        // example, a prefilled saved email places the cursor straight in the password box after
        // about 200 ms.
        if (showLoginView && Utils.isValidEmail(email)) {
            delay(100)
            passwordFocusRequester.requestFocus()
        }
        controller?.show()
    }
    
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.app_bg_color)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top Navigation Bar
        HomeTopBar(
            title = stringResource(R.string.login),
            onBackPressed = onBackPressed
        )
        
        // Main Content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Error Summary Card
            if (!loginState.errorSummary.isNullOrEmpty()) {
                // The null check above guarantees a non-empty message here, so the fallback only
                // satisfies the nullable type.
                ErrorSummaryCard(
                    errorMessage = loginState.errorSummary ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                )
            }
            
            // The flag picks the form, but the email value and the loginState errors are the same
            // in both branches.
            if (showLoginView) {
                // Login View (with password)
                LoginView(
                    email = email,
                    onEmailChange = { email = it },
                    password = password,
                    onPasswordChange = { password = it },
                    showPassword = showPassword,
                    onShowPasswordToggle = { showPassword = !showPassword },
                    emailError = loginState.emailIdError,
                    passwordError = loginState.passwordError,
                    emailFocusRequester = emailFocusRequester,
                    passwordFocusRequester = passwordFocusRequester,
                    controller = controller,
                    onLoginClick = {
                        controller?.hide()
                        if (viewModel.isLoginFieldsValid(context, email, password)) {
                            val parentEmail = Utils.getParentEmail()
                            if (parentEmail != null && !email.trim().equals(parentEmail, ignoreCase = true)) {
                                viewModel.clearDbTables()
                            }
                            // The email is trimmed and lowercased before it is sent, and the
                            // password is passed exactly as typed.
                            onLoginRequest(email.trim().lowercase(), password)
                        }
                    },
                    onForgotPasswordClick = { onForgotPasswordClick(email) },
                    onOrClick = { },
                    onSwitchToSendLink = { 
                        showLoginView = false
                        controller?.hide()
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            } else {
                // Send Link View (without password)
                val validEmailText = stringResource(R.string.please_enter_a_valid_email_id)
                // In this branch the screen itself checks the email instead of the view model's
                // isLoginFieldsValid, and it reports errors through updateLoginState.
                SendLinkView(
                    email = email,
                    onEmailChange = { email = it },
                    emailError = loginState.emailIdError,
                    requester = emailFocusRequester,
                    controller = controller,
                    onSendLinkClick = {
                        controller?.hide()
                        viewModel.updateLoginState(null)
                        if (email.trim().isNotEmpty()) {
                            // The earlier updateLoginState(null) clears any old error first. After
                            // that, empty and invalid input get the same message. For example, "
                            // " trims to empty and "abc" fails isValidEmail, and both set
                            // validEmailText.
                            if (Utils.isValidEmail(email.trim())) {
                                // Only a trimmed, valid address reaches the caller. The address is
                                // not lowercased here, unlike on the password path.
                                onSendLinkRequest(email.trim())
                            } else {
                                viewModel.updateLoginState(validEmailText)
                            }
                        } else {
                            viewModel.updateLoginState(validEmailText)
                        }
                    },
                    onUsePasswordClick = { 
                        showLoginView = true
                        controller?.hide()
                        if (!Utils.isCarouselDisplayed()) {
                            // The analytics event is logged only when Utils reports that the
                            // carousel is not displayed. Switching forms happens either way.
                            Utils.logAnalyticsEvent("f_use_password_button_clicked", null)
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Renders the password form from values passed in, with no state of its own. Pressing done on the
 * email field moves focus to the password field, and done on the password field hides the
 * keyboard.
 */
@Composable
private fun LoginView(
    email: String,
    onEmailChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    showPassword: Boolean,
    onShowPasswordToggle: () -> Unit,
    emailError: String?,
    passwordError: String?,
    emailFocusRequester: FocusRequester,
    passwordFocusRequester: FocusRequester,
    controller: androidx.compose.ui.platform.SoftwareKeyboardController?,
    onLoginClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onOrClick: () -> Unit,
    onSwitchToSendLink: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Email Input
        EmailInputField(
            modifier = Modifier.fillMaxWidth(),
            email = email,
            onEmailChange = onEmailChange,
            errorMessage = emailError,
            focusRequester = emailFocusRequester,
            onDone = { passwordFocusRequester.requestFocus() }
        )
        
        Spacer(modifier = Modifier.height(16.dp))
        
        // Password Input
        PasswordInputField(
            modifier = Modifier.fillMaxWidth(),
            password = password,
            onPasswordChange = onPasswordChange,
            showPassword = showPassword,
            onShowPasswordToggle = onShowPasswordToggle,
            errorMessage = passwordError,
            focusRequester = passwordFocusRequester,
            onDone = { controller?.hide() }
        )
        
        // Calls the parent, which passes along whatever email is currently typed, so that text can
        // be reused on the next screen.
        Text(
            text = stringResource(R.string.forgot_password),
            modifier = Modifier
                .padding(top = 16.dp)
                .clickable { onForgotPasswordClick() },
            color = colorResource(id = R.color.colorPrimary),
            fontSize = 14.sp,
            textDecoration = TextDecoration.Underline
        )
        
        Spacer(modifier = Modifier.height(24.dp))
        
        // Login Button
        HomeButtonBlueFullWidth(
            text = stringResource(R.string.login),
            onClick = onLoginClick,
            modifier = Modifier.fillMaxWidth()
        )
        
        Spacer(modifier = Modifier.height(16.dp))
        
        // OR Text
        val interactionSource = remember { MutableInteractionSource() }
        // The text is clickable but shows no ripple, because indication is null and it uses its
        // own interaction source. Each tap calls onOrClick.
        Text(
            text = stringResource(R.string.or),
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onOrClick
                ),
            color = colorResource(id = R.color.description_color),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        
        Spacer(modifier = Modifier.height(16.dp))
        
        // Get Instant Access Button
        HomeButtonBlueStrokeFullWidth(
            text = stringResource(R.string.get_instant_access),
            onClick = onSwitchToSendLink,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Renders the passwordless form with a single email field, so pressing done there hides the
 * keyboard instead of moving focus to another field.
 */
@Composable
private fun SendLinkView(
    email: String,
    onEmailChange: (String) -> Unit,
    emailError: String?,
    requester: FocusRequester,
    controller: androidx.compose.ui.platform.SoftwareKeyboardController?,
    onSendLinkClick: () -> Unit,
    onUsePasswordClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Email Input
        EmailInputField(
            modifier = Modifier.fillMaxWidth(),
            email = email,
            onEmailChange = onEmailChange,
            errorMessage = emailError,
            focusRequester = requester,
            onDone = { controller?.hide() }
        )
        
        // The larger gap above the main button matches the gap in LoginView, so the two forms line
        // up when switching.
        Spacer(modifier = Modifier.height(24.dp))
        
        // Get Instant Access Button
        HomeButtonBlueFullWidth(
            text = stringResource(R.string.get_instant_access),
            onClick = onSendLinkClick,
            modifier = Modifier.fillMaxWidth()
        )
        
        Spacer(modifier = Modifier.height(14.dp))
        
        // OR Text
        Text(
            text = stringResource(R.string.or),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.description_color),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        
        Spacer(modifier = Modifier.height(16.dp))
        
        // Use Your Password Button
        HomeButtonBlueStrokeFullWidth(
            text = stringResource(R.string.use_your_password),
            onClick = onUsePasswordClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Shows a single block-level error message, and the caller decides when it appears.
 */
@Composable
private fun ErrorSummaryCard(
    errorMessage: String,
    modifier: Modifier = Modifier
) {
    // A zero elevation keeps the card flat, so it stands out only through the error background
    // color and the rounded corners.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = R.color.error_bg)
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        )
    ) {
        Text(
            text = errorMessage,
            modifier = Modifier.padding(16.dp),
            color = colorResource(id = R.color.error_text),
            fontSize = 12.sp,
            lineHeight = 16.sp
        )
    }
}

/**
 * Gives the IDE preview an entry point. Its body composes nothing, so no view model or callbacks
 * are needed here.
 */
@Preview(showBackground = true)
@Composable
fun PreviewLoginScreenComposable() {
}
