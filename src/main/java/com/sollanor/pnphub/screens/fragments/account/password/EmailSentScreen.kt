/*
 * Draws the confirmation screen shown once a password-reset email has gone out, using stateless
 * composables that take all their state and callbacks from the caller. EmailSentScreen stacks a
 * top bar, an optional animated success banner, an illustration, the inbox texts and a resend link
 * in a column, and lays a progress indicator over them while loading. A tap on the resend link
 * goes straight out through onResendEmail. The caller then decides whether to set
 * showEmailSentCard or isLoading in response. Each preview renders one piece with fixed inputs.
 */
package com.sollanor.pnphub.screens.fragments.account.password

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollanor.pnphub.R
import com.sollanor.pnphub.ui.common.HomeTopBar
import com.sollanor.pnphub.ui.common.ProgressIndicator

/**
 * The modifier parameter reaches only the inner Column, not the outer Box. showEmailSentCard
 * defaults to false, so the banner stays hidden unless the caller turns it on.
 */
@Composable
fun EmailSentScreen(
    modifier: Modifier = Modifier,
    showEmailSentCard: Boolean = false,
    isLoading: Boolean = false,
    onResendEmail: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Box draws its children in order, so the ProgressIndicator added after the Column sits on top
    // of it and is centred by this alignment.
    Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
        // The caller's modifier is applied here, so padding or tags passed in shape the content
        // but not the loading overlay.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.app_bg_color)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top Bar
            HomeTopBar(
                title = stringResource(id = R.string.reset_password),
                onBackPressed = onBackPressed
            )

            // Main Content
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Success Card with animation
                AnimatedVisibility(
                    visible = showEmailSentCard,
                    enter = slideInVertically(
                        animationSpec = tween(300),
                        initialOffsetY = { -it }) + fadeIn(animationSpec = tween(300)) + scaleIn(
                        animationSpec = tween(300),
                        initialScale = 0.8f
                    ),
                    exit = slideOutVertically(
                        animationSpec = tween(200),
                        targetOffsetY = { -it }) + fadeOut(animationSpec = tween(200)) + scaleOut(
                        animationSpec = tween(200),
                        targetScale = 0.8f
                    )
                ) {
                    // Enter and exit both offset the card by its own full height (-it), so it
                    // slides down into its slot from above while fading and growing from 0.8 scale
                    // over 300 ms. Exit runs the same moves in reverse in 200 ms. The column's 24
                    // dp spacing only counts the card while it is visible.
                    SuccessCard()
                }

                // Main illustration
                Image(
                    painter = painterResource(id = R.drawable.illustration_link_sent),
                    contentDescription = "Email sent illustration",
                    modifier = Modifier.wrapContentSize()
                )

                // Title
                Text(
                    text = stringResource(id = R.string.check_your_inbox),
                    color = colorResource(id = R.color.title_color),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium
                )

                // Description
                Text(
                    text = stringResource(id = R.string.check_your_inbox_for_an_email_to_reset_your_password),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.description_color),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )

                // Resend Email Section
                ResendEmailSection(
                    onResendEmail = onResendEmail,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
        // The column stays composed while loading, and the indicator is simply added on top of it.
        if (isLoading) {
            ProgressIndicator()
        }
    }

}

/**
 * The card has no inputs besides modifier, so its icon and message are fixed.
 */
@Composable
fun SuccessCard(modifier: Modifier = Modifier) {
    // The target is fixed at 1f, and animateFloatAsState starts at its target, so cardScale stays
    // 1f. Any visible scaling of the card therefore comes from the scaleIn and scaleOut in
    // EmailSentScreen.
    val cardScale by animateFloatAsState(
        targetValue = 1f,
        animationSpec = tween(200),
        label = "cardScale"
    )

    Card(
        modifier = modifier.graphicsLayer {
            // scaleY in graphicsLayer changes only how the card is drawn, not the space it takes
            // in layout.
            scaleY = cardScale
        },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = R.color.success_bg)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Row(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {
            // contentDescription is null because the text beside the icon already carries the
            // message.
            Icon(
                painter = painterResource(id = R.drawable.ic_toast_check),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = colorResource(id = R.color.success_text)
            )
            // Leaves a 12 dp gap between the 20 dp icon and the message.
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = stringResource(id = R.string.we_ve_sent_you_another_email),
                color = colorResource(id = R.color.success_text),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Holds no state of its own. Every tap calls onResendEmail again, because nothing here limits
 * repeated taps.
 */
@Composable
fun ResendEmailSection(
    onResendEmail: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.don_t_see_it),
            color = colorResource(id = R.color.description_color),
            fontSize = 14.sp
        )

        // clickable comes before padding, so the 4 dp padding lies inside the tap area and
        // enlarges the touch target around the link text.
        Text(
            text = stringResource(id = R.string.resend_email),
            modifier = Modifier
                .clickable { onResendEmail() }
                .padding(4.dp),
            color = colorResource(id = R.color.colorPrimary),
            fontSize = 14.sp,
            textDecoration = TextDecoration.Underline
        )
    }
}


@Preview(showBackground = true, name = "Email Sent Screen - Default State")
@Composable
fun PreviewEmailSentScreen() {
    // AnimatedVisibility shows content that is visible at first composition without running the
    // enter animation. This preview therefore shows the banner already in place.
    EmailSentScreen(
        showEmailSentCard = true,
        isLoading = false,
        onResendEmail = {},
        onBackPressed = {}
    )

}

@Preview(showBackground = true, name = "Success Card")
@Composable
fun PreviewSuccessCard() {

    // Renders the card on its own at full scale, outside any AnimatedVisibility.
    SuccessCard()

}

@Preview(showBackground = true, name = "Resend Email Section")
@Composable
fun PreviewResendEmailSection() {
    // Uses the default Modifier, so the row wraps its content instead of filling the width as it
    // does on the full screen.
    ResendEmailSection(
        onResendEmail = {}
    )
}
