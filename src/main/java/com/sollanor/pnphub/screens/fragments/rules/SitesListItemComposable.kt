/*
 * Renders one row of a sites list: a Coil-loaded favicon, the site's address, an optional warning
 * icon and a delete cross, on a white background with a 1dp divider along the bottom. The caller
 * passes a SitesVO and two click lambdas. The row keeps no state and only forwards taps to those
 * lambdas, so removing the entry or explaining the warning is up to the caller. A preview function
 * renders a sample row with no-op callbacks.
 */
package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.rules.model.SitesVO

/**
 * Only website is set here; isConflict keeps its SitesVO default, so that default decides whether
 * the preview shows the warning icon.
 */
@Composable
@Preview(showBackground = true)
fun PreviewSitesListItemComposable() {
    SitesListItemComposable(
        site = SitesVO(
            website = "google.com"
        ),
        onDeleteClick = {},
        onWarningClick = {}
    )
}

/**
 * The modifier parameter applies only to the outer Box; the inner Row and the divider start from a
 * fresh Modifier.
 */
@Composable
fun SitesListItemComposable(
    site: SitesVO,
    onDeleteClick: () -> Unit,
    onWarningClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A Box lets the divider be aligned to the bottom edge, overlaid on the Row's bottom padding,
    // so the row's height comes from the Row alone.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        contentAlignment = Alignment.TopStart
    ) {
        // The Text's weight(1f) takes all leftover width, which keeps the favicon at the left edge
        // and the icons at the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ImageRequest.Builder needs a Context, read here from the composition.
            val context = LocalContext.current

            // Favicon of the site; a blank website loads nothing and falls back to the default icon
            val imageRequest = ImageRequest.Builder(context)
                .data(
                    site.website
                        ?.takeIf { it.isNotBlank() }
                        ?.let { "https://www.google.com/s2/favicons?sz=64&domain=$it" }
                )
                .crossfade(true)
                .build()

            // The favicon is drawn in a 20dp square with Crop scaling; the null contentDescription
            // marks it as decorative for accessibility services.
            AsyncImage(
                model = imageRequest,
                contentScale = ContentScale.Crop,
                placeholder = painterResource(R.drawable.favicon_default),
                error = painterResource(R.drawable.favicon_default),
                modifier = Modifier.size(20.dp),
                contentDescription = null,
            )

            // A null website shows as empty text, and the weight makes long addresses wrap inside
            // the middle space instead of pushing the icons off the row.
            Text(
                text = site.website ?: "",
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 10.dp),
                fontSize = 16.sp,
                color = colorResource(id = R.color.title_color)
            )
            // The warning icon appears only when isConflict is exactly 1; any other value
            // hides it, so the delete icon then sits directly after the text.
            if (site.isConflict == 1) {
                Image(
                    painter = painterResource(id = R.drawable.sites_warning),
                    contentDescription = stringResource(R.string.warning),
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .clickable { onWarningClick() }
                )
            }

            // The cross is always shown; clickable comes after padding, so only the icon itself,
            // not its 16dp start gap, responds to taps.
            Image(
                painter = painterResource(id = R.drawable.cross_16px),
                contentDescription = stringResource(R.string.remove_from_list),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .clickable { onDeleteClick() }
            )
        }
        // The divider is drawn over the Row's 16dp bottom padding, so it adds no height to the
        // row.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            thickness = 1.dp,
            color = colorResource(R.color.divider_tertiary)
        )

    }
}
