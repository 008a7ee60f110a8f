/*
 * Builds the launch screen in Compose as two layers in one Box: a scrolling column with a
 * stretched gradient, an optional Get Started button, and the logo, tagline and illustration drawn
 * over the gradient; and a terms footer pinned to the bottom and drawn on top of the column.
 * LaunchViewModel supplies the button's visibility as state and receives every click, except the
 * logo long press, which goes to the caller's callback. The preview renders only the footer.
 */
package com.sollanor.pnphub.screens.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R
import com.sollanor.pnphub.ui.common.HomeButtonBlueFullWidth

/**
 * The full screen needs a LaunchViewModel parameter with no default, so the preview shows only the
 * footer, using no-op click lambdas.
 */
@Preview
@Composable
fun PreviewLaunchScreenComposable() {
    LaunchScreenFooter(onTermsOfServiceClick = {}, onPrivacyPolicyClick = {})
}

/**
 * The caller's modifier goes only on the outer Box, so the caller sizes or positions the whole
 * screen while the inner layout stays fixed.
 */
@Composable
fun LaunchScreenComposable(
    viewModel: LaunchViewModel,
    onLogoLongPress: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // collectAsState subscribes for as long as this composable is in composition and recomposes on
    // each new value; when it is false, the button is left out of composition rather than hidden,
    // so only the 32dp spacer follows the gradient.
    val showGetStarted by viewModel.showGetStartedButton.collectAsState()
    // Children of a Box draw in order, so the footer declared after this Column paints over any
    // scrolled content that reaches the bottom edge.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.general_list_bg))
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 8.dp)
        ) {
            // Main section (weight: 1)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // Gradient background
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A fixed 500dp height with FillBounds stretches the drawable to full width by
                    // 500dp, ignoring its aspect ratio.
                    Image(
                        painter = painterResource(R.drawable.launch_gradient),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(500.dp),
                        contentScale = ContentScale.FillBounds
                    )

                    Spacer(modifier = Modifier.height(32.dp))

                    // Get Started button
                    if (showGetStarted) {
                        // Arguments are positional: label text, click handler, then modifier; the
                        // click is forwarded straight to the view model.
                        HomeButtonBlueFullWidth(
                            stringResource(R.string.get_started),
                            { viewModel.onGetStartedClicked() },
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                        )
                    }
                }

                // Logo, tagline and illustration drawn over the gradient
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .padding(top = 32.dp)
                        .padding(horizontal = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Logo
                    Image(
                        painter = painterResource(R.drawable.home_logo_launch),
                        contentDescription = stringResource(R.string.sollanor_home_logo),
                        modifier = Modifier.padding(horizontal = 8.dp)
                            // A long press on the logo opens the debug panel.
                            .pointerInput(Unit) { detectTapGestures(onLongPress = { onLogoLongPress() }) }
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = stringResource(R.string.create_a_kid_friendly_internet),
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = colorResource(R.color.white),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp,
                        style = MaterialTheme.typography.labelMedium
                    )

                    // The illustration below keeps 90dp of empty space beneath it, inside the area
                    // over which the bottom-aligned footer is drawn.
                    Spacer(modifier = Modifier.height(12.dp))

                    // Illustration
                    Image(
                        painter = painterResource(R.drawable.launch_illustration),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .padding(bottom = 90.dp)
                    )
                }
            }
        }

        // Bottom footer with terms links
        LaunchScreenFooter(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding(),
            onTermsOfServiceClick = { viewModel.onTermsOfServiceClicked() },
            onPrivacyPolicyClick = { viewModel.onPrivacyPolicyClicked() }
        )
    }
}

/**
 * Draws the consent sentence and the two policy links; it knows nothing of the view model and only
 * invokes the lambdas it is given.
 */
@Composable
private fun LaunchScreenFooter(
    onTermsOfServiceClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here: the caller's navigationBarsPadding is applied before
    // background, so the footer's fill stops above the navigation bar inset and the outer Box's
    // background shows through there, while the three paddings after background sit inside the
    // filled area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.general_list_bg))
            .padding(horizontal = 8.dp)
            .padding(top = 4.dp)
            .padding(bottom = 25.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fixed 21sp line height spaces wrapped lines of the 11sp sentence evenly on narrow
        // screens.
        Text(
            text = stringResource(R.string.by_signing_in_you_agree_to_sollanor_s),
            modifier = Modifier.padding(bottom = 2.dp),
            color = colorResource(R.color.description_color),
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 21.sp
        )

        Spacer(modifier = Modifier.height(4.dp))

        // The two links sit in equal weight(1f) slots with the word "and" between them, so "and"
        // stays at the row's horizontal centre whatever the links' lengths. For example, a
        // 360dp-wide footer has 344dp of width inside its 8dp side padding; if "and" with its 2dp
        // padding on each side takes 24dp, each link slot gets 160dp.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // TopEnd pushes the Terms text against the inner edge of its slot so that it reads
            // right next to "and".
            Box(
                modifier = Modifier.weight(1f), contentAlignment = Alignment.TopEnd
            ) {
                // The text is not stretched to fill the Box, so only the text's own bounds respond
                // to taps, not the whole slot.
                Text(
                    text = stringResource(R.string.terms_of_service),
                    modifier = Modifier.clickable { onTermsOfServiceClick() },
                    color = colorResource(R.color.colorPrimary),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.End
                )
            }

            // This word takes no weight, so it is measured first and the two weighted slots share
            // whatever width remains.
            Text(
                text = stringResource(R.string.and),
                modifier = Modifier.padding(horizontal = 2.dp),
                color = colorResource(R.color.description_color),
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal,
            )

            // Here weight(1f) is placed before clickable, so the tap target spans the whole slot
            // width. The text keeps its default start alignment and so sits directly after "and".
            Text(
                text = stringResource(R.string.privacy_policy),
                modifier = Modifier
                    .weight(1f)
                    .clickable { onPrivacyPolicyClick() },
                color = colorResource(R.color.colorPrimary),
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal,
            )
        }
    }
}
