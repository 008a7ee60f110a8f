/*
 * Renders one story as a flat white card with its time, a favicon for its link's host and its
 * title, plus a tooltip for opening the link that can overlay the card. StoriesGeneralItem builds
 * the card and passes taps out through its two callbacks. It holds no state, so the tooltip's
 * visibility comes only from the item it is given. StoriesFavicon reduces the item's URL to a host
 * and builds a favicon request from it, falling back to a bundled drawable. The preview feeds in a
 * sample item holding only a title and a time.
 */
package com.sollanor.pnphub.screens.fragments.stories.storyItems

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.stories.OpenLinkTooltip
import com.sollanor.pnphub.screens.fragments.stories.model.MetaDataVO
import com.sollanor.pnphub.screens.fragments.stories.sanitizeUrl
import java.net.URL

@Preview
@Composable
fun PreviewStoriesGeneralItem() {
    StoriesGeneralItem(
        item = MetaDataVO(
            title = "Dummy stories title",
            time = "3 hours ago, 1:33 PM"
        ),
        openLinkText = "",
        onCardClick = { },
        onOpenLinkClick = { },
    )
}

@Composable
fun StoriesGeneralItem(
    item: MetaDataVO, openLinkText: String, onCardClick: () -> Unit, onOpenLinkClick: (String) -> Unit
) {
    // The Box lets the tooltip sit on top of the card, aligned to its top center, instead of
    // pushing the card down.
    Box(
        modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart
    ) {
        // Padding comes before clickable in the chain, so the 8dp gaps above and below the card do
        // not take taps.
        Card(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clickable { onCardClick() },
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.white)),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            content = {
                Column(
                    Modifier.padding(start = 16.dp, end = 16.dp),
                ) {
                    // A null time or title is drawn as an empty string, so the layout keeps its
                    // shape.
                    Text(
                        text = item.time ?: "",
                        modifier = Modifier.padding(top = 8.dp),
                        color = colorResource(id = R.color.description_color),
                        fontSize = 12.sp
                    )

                    Row(
                        Modifier.padding(top = 8.dp, bottom = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        StoriesFavicon(item.url)
                        Spacer(Modifier.width(8.dp))
                        // Weight makes the title take whatever width is left after the 20dp
                        // favicon and 8dp spacer, so long titles wrap instead of squeezing the
                        // icon.
                        Text(
                            text = item.title ?: "",
                            modifier = Modifier.weight(1f),
                            color = colorResource(id = R.color.title_color),
                            fontSize = 16.sp,
                            lineHeight = 20.sp
                        )
                    }
                }
            })
        // To show or hide the tooltip, the caller must pass an item with a different flag; the
        // change then animates.
        AnimatedVisibility(item.isOpenUrlPopUpShown) {
            // The tap sanitizes the URL again and forwards it only when the result is non-empty,
            // so a missing link makes the tap do nothing.
            OpenLinkTooltip(modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 4.dp), openLinkText = openLinkText, onClick = {
                val url = sanitizeUrl(item.url)
                if (url.isNotEmpty()) onOpenLinkClick(url)
            })
        }
    }
}

@Composable
fun StoriesFavicon(url: String?) {
    // Host is null when the URL can't be parsed; the default favicon is shown then
    val host = try {
        // The URL constructor throws on input with no known protocol; catching Throwable also
        // covers anything thrown while sanitizing.
        URL(sanitizeUrl(url)).host
    } catch (e: Throwable) {
        null
    }

    // For example, a host of "news.example.com" yields a request to Google's favicon service for a
    // 64px icon of that domain, while an empty host gives a null model.
    val ff = if (host != null && host.isNotEmpty()) {
        "https://www.google.com/s2/favicons?sz=64&domain=$host"
    } else null

    // A null model and a failed load both end on favicon_default, because the fallback painter
    // defaults to the error painter.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(ff).crossfade(true).build(),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        error = painterResource(R.drawable.favicon_default),
    )
}
