/*
 * Draws one carousel page as a centred column: the illustration, a 16 dp gap, then the description
 * centred at 18 sp. The caller passes resource ids and an optional modifier, and 32 dp of side
 * padding is added to that modifier.
 */
package com.sollanor.pnphub.screens.activities

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R

/**
 * One page of the welcome carousel: the feature's illustration over its one-line description.
 */
@Composable
fun WelcomeCarouselPage(
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    modifier: Modifier = Modifier
) {
    // The padding is chained after the caller's modifier, so it sits inside any size or background
    // the caller sets.
    Column(
        modifier = modifier.padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description leaves the image out of accessibility; the text below carries
        // the meaning.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(16.dp))
        // A 24 sp line height over an 18 sp font keeps wrapped descriptions evenly spaced.
        Text(
            text = stringResource(textRes),
            color = colorResource(R.color.title_color),
            fontSize = 18.sp,
            lineHeight = 24.sp,
            textAlign = TextAlign.Center
        )
    }
}
