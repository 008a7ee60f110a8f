/*
 * Shows a welcome screen with a swipeable feature carousel, page dots and a Get Started button
 * that hands control back through onNavigateToHome. Which carousel pages appear depends on flags
 * read from Utils and DevicesViewModel when the screen is first composed. If no page qualifies,
 * the screen skips itself and goes straight home. When isLoggedInViaDynamicLink is true, terms and
 * privacy links open WebviewActivity, and a progress indicator covers the content while
 * loginState.isLoading is true.
 */
package com.sollanor.pnphub.screens.activities

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.devices.DevicesViewModel
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.ui.common.HomeButtonBlueFullWidth
import com.sollanor.pnphub.ui.common.ProgressIndicator

@Composable
fun WelcomeScreenComposable(
    devicesViewModel: DevicesViewModel,
    loginState: LoginState,
    isLoggedInViaDynamicLink: Boolean,
    loginMode: Int,
    onNavigateToHome: (isDemoMode: Int, loggedInWith: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Only a parent type of 1 adds the pause and offline-schedule pages below; any other value
    // leaves them out.
    val parentType = Utils.getParentType()
    val activityFeedEnabled = Utils.isActivityFeedEnabled()
    // The flagged page needs both the activity feed and the view model's showFlagged flag, so
    // turning the feed off also removes the flagged page.
    val flaggedEnabled = Utils.isActivityFeedEnabled() && devicesViewModel.showFlagged()
    val hideRules = devicesViewModel.hideRules()
    val isParentType = parentType == 1

    // remember has no keys, so the list is built once on first composition and later flag changes
    // do not rebuild it. Page order is fixed: feed, flagged, rules, pause, schedules. For example,
    // feed on, showFlagged false, hideRules true and parent type 1 give three pages: feed, pause,
    // schedules.
    val carouselPages = remember {
        buildList {
            if (activityFeedEnabled) {
                add(CarouselPageData(R.drawable.pager_activity_feed, R.string.live_activity_feed_for_real_time))
            }
            if (flaggedEnabled && activityFeedEnabled) {
                add(CarouselPageData(R.drawable.pager_flagged, R.string.push_notifications_for_flagged))
            }
            if (!hideRules) {
                add(CarouselPageData(R.drawable.pager_rules, R.string.internet_rules_for_your_home))
            }
            if (isParentType) {
                add(CarouselPageData(R.drawable.pager_pause, R.string.pause_internet_with_the_tap_of_finger))
                add(CarouselPageData(R.drawable.pager_offline_schedules, R.string.offline_schedules_for_device))
            }
        }
    }

    // Because the list never changes, this effect runs once after the first composition. An empty
    // list calls onNavigateToHome with 0 as the first argument instead of loginMode. The screen
    // still draws once, with no pages and no dots, before that call.
    LaunchedEffect(carouselPages.isEmpty()) {
        if (carouselPages.isEmpty()) {
            onNavigateToHome(0, Utils.getLoggedInVia())
        }
    }

    // The lambda reads the size of the remembered list, so the page count stays the same for the
    // life of this screen.
    val pagerState = rememberPagerState(pageCount = { carouselPages.size })

    // The outer Box lets the ProgressIndicator at its end draw on top of the whole Column rather
    // than below it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.app_bg_color))
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Header with background image
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // matchParentSize sizes the image to the Box after the text column has measured,
                // so the background stretches to the header's height. FillBounds may distort the
                // image to fill that area.
                Image(
                    painter = painterResource(R.drawable.ic_bg),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .fillMaxWidth()
                        .matchParentSize()
                )

                // Only this column takes the status bar inset, so the header image can extend
                // under the status bar while the text stays below it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(WindowInsets.statusBars)
                        .padding(top = 32.dp, bottom = 50.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.welcome_to),
                        color = colorResource(R.color.white),
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Image(
                        painter = painterResource(R.drawable.sollanor_product_home_full),
                        contentDescription = stringResource(R.string.sollanor_home)
                    )
                }
            }

            // weight(1f) gives this column the height left below the header. The scroll lets the
            // pager, dots and button stay reachable on short screens. With room to spare, the
            // agreement text sits at the bottom; without, it follows the button.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // The pager, dots and button are grouped here so SpaceBetween treats them as one
                // block, separate from the agreement text.
                Column(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                ) {
                    // Info text
                    Text(
                        text = stringResource(R.string.you_ll_have_access_to_great_features_like),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp, vertical = 18.dp),
                        color = colorResource(R.color.title_color),
                        fontSize = 24.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 32.sp
                    )

                    // Carousel
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.height(260.dp)
                    ) { page ->
                        val pageData = carouselPages[page]
                        // page is always in 0 until carouselPages.size, because the pager's page
                        // count comes from the same list.
                        WelcomeCarouselPage(
                            iconRes = pageData.iconResId,
                            textRes = pageData.textResId,
                            modifier = Modifier.fillMaxSize()
                        )
                    }

                    // Pager indicator dots
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each dot is an index into the list. Reading pagerState.currentPage here
                        // recomposes the row as the pager moves, so only the current page's dot
                        // takes the primary color.
                        repeat(carouselPages.size) { iteration ->
                            val color = if (pagerState.currentPage == iteration) {
                                colorResource(R.color.colorPrimary)
                            } else {
                                colorResource(R.color.description_color)
                            }
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 4.dp)
                                    .size(8.dp)
                                    .background(color, CircleShape)
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // Get Started button
                    val getStartedText = stringResource(R.string.get_started)
                    // loginMode is passed as the first argument (isDemoMode), and
                    // Utils.getLoggedInVia() is read at click time, not when the screen composes.
                    HomeButtonBlueFullWidth(
                        text = getStartedText,
                        onClick = {
                            onNavigateToHome(loginMode, Utils.getLoggedInVia())
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    )

                }
                // Agreement text (dynamic link only)
                if (isLoggedInViaDynamicLink) {
                    // stringResource is composable and cannot be called inside the clickable
                    // lambdas below, so both titles are resolved here and captured by those
                    // lambdas.
                    val termsOfServiceTitle = stringResource(R.string.terms_of_service_)
                    val privacyPolicyTitle = stringResource(R.string.privacy_policy_)
                    Column(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp, vertical = 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.by_signing_in_you_agree_to_sollanor_s),
                            color = colorResource(R.color.description_color),
                            fontSize = 11.sp,
                            textAlign = TextAlign.Center
                        )

                        Spacer(modifier = Modifier.height(2.dp))

                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // clickable comes before padding, so the tappable area includes the 8
                            // dp by 12 dp padding around the text.
                            Text(
                                text = stringResource(R.string.terms_of_service),
                                color = colorResource(R.color.colorPrimary),
                                fontSize = 11.sp,
                                modifier = Modifier
                                    .clickable {
                                        // The activity is started from LocalContext with the page
                                        // address under the key weblink and the resolved title
                                        // under the key title.
                                        val intent = Intent(context, WebviewActivity::class.java)
                                        intent.putExtra("weblink", "https://www.company.example/website-terms?home")
                                        intent.putExtra("title", termsOfServiceTitle)
                                        context.startActivity(intent)
                                    }
                                    .padding(horizontal = 8.dp, vertical = 12.dp)
                            )
                            Text(
                                text = stringResource(R.string.and),
                                color = colorResource(R.color.description_color),
                                fontSize = 11.sp
                            )
                            Text(
                                text = stringResource(R.string.privacy_policy),
                                color = colorResource(R.color.colorPrimary),
                                fontSize = 11.sp,
                                modifier = Modifier
                                    .clickable {
                                        // This follows the same steps as the terms link, with the
                                        // privacy address and the privacy title.
                                        val intent = Intent(context, WebviewActivity::class.java)
                                        intent.putExtra("weblink", "https://www.company.example/privacy?home")
                                        intent.putExtra("title", privacyPolicyTitle)
                                        context.startActivity(intent)
                                    }
                                    .padding(horizontal = 8.dp, vertical = 12.dp)
                            )
                        }

                        // Keeps an 8 dp gap below the links at the bottom of the scrollable area.
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            }
        }

        // Progress indicator
        if (loginState.isLoading) {
            // This comes after the Column in the same Box, so it draws over the content while
            // loginState.isLoading is true. Any tap blocking depends on ProgressIndicator itself.
            ProgressIndicator()
        }
    }
}
