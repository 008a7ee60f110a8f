/*
 * Builds an access code entry screen with a top bar and back action, one input field per code
 * position, a login button and a resend link. The entered characters live in a remembered state
 * list of strings that is replaced as a whole on every edit. The field callbacks move focus
 * through a matching list of focus requesters. Login joins the list and passes the code to
 * onLoginClick only when it has exactly six characters. A progress indicator is drawn over the
 * content while loginState.isLoading is true.
 */
package com.sollanor.pnphub.screens.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.common.HomeButtonBlueFullWidth
import com.sollanor.pnphub.ui.common.HomeTopBar
import com.sollanor.pnphub.ui.common.OTPInputField
import com.sollanor.pnphub.ui.common.ProgressIndicator

@Composable
fun AccessCodeScreenComposable(
    onBackPressed: () -> Unit,
    onLoginClick: (String) -> Unit,
    onResendEmailClick: () -> Unit,
    loginState: LoginState,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable onClick lambda further down.
    val pleaseEnterAccessCodeMessage = stringResource(R.string.please_enter_access_code)

    val digits = 6 // Number of OTP boxes
    // Starts as six empty strings, one per box. The state holds a read-only list, so every edit
    // has to assign a new list to trigger recomposition.
    val accessCode = remember { mutableStateOf(List(digits) { "" }) }
    // Remembered so the same FocusRequester instances stay attached to the same fields across
    // recompositions. Index i belongs to the field at position i.
    val focusRequesters = remember { List(digits) { FocusRequester() } }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.app_bg_color)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            HomeTopBar(
                title = stringResource(R.string.enter_access_code),
                onBackPressed = onBackPressed
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(16.dp))

                // Subtitle
                Text(
                    text = stringResource(R.string.enter_the_code_sent_to_your_email),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.feed_title_text),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(24.dp))

                // OTP Input Boxes
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Reading accessCode.value here makes this row recompose after each edit and
                    // draws exactly one field per list entry.
                    accessCode.value.forEachIndexed { index, digit ->
                        OTPInputField(
                            value = digit,
                            onValueChange = { newValue ->
                                val prevValue = accessCode.value[index]
                                accessCode.value = accessCode.value.toMutableList().apply {
                                    // Writes into a fresh copy, which is then assigned back as a
                                    // whole so the state sees a new value.
                                    this[index] = newValue
                                }

                                when {
                                    // Any non-blank input moves forward. For example, typing in
                                    // box 2 focuses box 3, while typing in box 5, the last one,
                                    // hides the keyboard instead.
                                    newValue.isNotBlank() -> {
                                        if (index < digits - 1) {
                                            focusRequesters[index + 1].requestFocus()
                                        } else {
                                            keyboardController?.hide()
                                        }
                                    }

                                    // Runs only when a box that held a value becomes blank. Focus
                                    // then steps back one box, and nothing moves on box 0. A blank
                                    // value arriving in an already empty box matches neither
                                    // branch, so focus stays put.
                                    prevValue.isNotBlank() && newValue.isBlank() -> {
                                        if (index > 0) {
                                            focusRequesters[index - 1].requestFocus()
                                        }
                                    }
                                }
                            },
                            modifier = Modifier.weight(1f),
                            focusRequester = focusRequesters[index],
                            autoFocus = index == 0
                        )
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))

                // Login Button
                HomeButtonBlueFullWidth(
                    text = stringResource(R.string.login),
                    onClick = {
                        val code = accessCode.value.joinToString("")
                        if (code.isEmpty() || code.length != digits) {
                            // Each empty box adds nothing to the joined string. Five filled boxes
                            // give a length of 5, which fails the length check and ends here with
                            // the toast.
                            Utils.showToast(context, pleaseEnterAccessCodeMessage)
                        } else {
                            // The keyboard is hidden before the code is handed to the caller.
                            keyboardController?.hide()
                            onLoginClick(code)
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(modifier = Modifier.height(14.dp))

                // Resend Email Row
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.don_t_see_it),
                        color = colorResource(id = R.color.description_color),
                        fontSize = 14.sp
                    )
                    Text(
                        text = stringResource(R.string.resend_email),
                        modifier = Modifier
                            .clickable {
                                // When the check returns false, the click handler returns early
                                // and onResendEmailClick is not called.
                                if (!Utils.checkNoInternetAndShowToast()) return@clickable
                                onResendEmailClick()
                            }
                            .padding(horizontal = 10.dp, vertical = 10.dp),
                        color = colorResource(id = R.color.colorPrimary),
                        fontSize = 14.sp,
                        textDecoration = TextDecoration.Underline
                    )
                }
            }
        }

        // Declared last inside the Box, so it is drawn over the column. The fields and buttons
        // stay composed underneath it while loading.
        if (loginState.isLoading) {
            ProgressIndicator()
        }
    }
}
