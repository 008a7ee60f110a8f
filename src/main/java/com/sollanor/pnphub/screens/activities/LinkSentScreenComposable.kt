/*
 * Lays out the check-your-e-mail screen as a fixed top bar over a scrolling column holding the
 * illustration, the sentence naming the e-mail, the animated resend card, the access-code button
 * and a resend link. It keeps no state of its own: showResendCard and loginState come from the
 * caller, and every tap goes out through the callbacks. The resend link does not call back while
 * offline, and a progress indicator covers everything while loginState reports loading.
 */
package com.sollanor.pnphub.screens.activities

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.common.HomeButtonBlueFullWidth
import com.sollanor.pnphub.ui.common.HomeTopBar
import com.sollanor.pnphub.ui.common.ProgressIndicator

/**
 * "Check your e-mail" after an instant-access e-mail was sent: go on with the access code, or
 * resend the e-mail, which slides in the green "sent another" card (lambda2).
 */
@Composable
fun LinkSentScreenComposable(
    email: String,
    loginState: LoginState,
    showResendCard: Boolean,
    onBackPressed: () -> Unit,
    onAccessCodeClick: () -> Unit,
    onResendEmailClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A Box stacks its children in order, which lets the progress indicator at its end sit above
    // the whole column.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.app_bg_color))
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The top bar sits outside the scrolling column, so the back arrow stays in place
            // while the content scrolls.
            HomeTopBar(
                title = stringResource(R.string.check_your_email),
                onBackPressed = onBackPressed
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(24.dp))

                Image(
                    painter = painterResource(R.drawable.illustration_link_sent),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.height(24.dp))

                // The e-mail is formatted into the string resource. An empty e-mail still yields
                // the sentence, with nothing where the address would be.
                Text(
                    text = stringResource(R.string.we_sent_a_link_and_an_access_code_to, email),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.description_color),
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    textAlign = TextAlign.Center
                )

                // lambda2 is composed only while showResendCard is true. AnimatedVisibility
                // animates it in when the flag turns true and out when it turns false.
                AnimatedVisibility(visible = showResendCard, content = lambda2)

                Spacer(modifier = Modifier.height(24.dp))

                HomeButtonBlueFullWidth(
                    text = stringResource(R.string.enter_access_code),
                    onClick = onAccessCodeClick,
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(modifier = Modifier.height(14.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A weight with fill false lets this text shrink and wrap in a narrow row
                    // without claiming spare width. The pair therefore stays centred, and the
                    // resend link keeps its full size.
                    Text(
                        text = stringResource(R.string.don_t_see_it),
                        modifier = Modifier.weight(1f, fill = false),
                        color = colorResource(R.color.description_color),
                        fontSize = 14.sp
                    )
                    // clickable comes before padding, so the 10 dp on each side is part of the
                    // touch area. The target grows by 20 dp in each direction beyond the text.
                    Text(
                        text = stringResource(R.string.resend_email),
                        modifier = Modifier
                            .clickable {
                                // Offline, the check shows its toast and nothing is sent.
                                if (!Utils.checkNoInternetAndShowToast()) return@clickable
                                onResendEmailClick()
                            }
                            .padding(horizontal = 10.dp, vertical = 10.dp),
                        color = colorResource(R.color.colorPrimary),
                        fontSize = 14.sp,
                        textDecoration = TextDecoration.Underline
                    )
                }
            }
        }

        // This is drawn last in the Box, so it overlays the whole screen while a request is
        // running.
        if (loginState.isLoading) {
            ProgressIndicator()
        }
    }
}
