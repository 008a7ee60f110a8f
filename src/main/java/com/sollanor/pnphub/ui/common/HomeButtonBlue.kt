/*
 * Draws the app's pill-shaped buttons in Jetpack Compose: filled ones with white text, and
 * outlined ones on white whose border and text share one tint. Each variant chains the same
 * modifiers in order: minimum height, rounded background, an optional border, click handling, then
 * inner padding. Most centre one Text in a Box, while the compact filled variant lays out an icon
 * and text in a Row. The enabled flag always gates the click, and it picks a grey hint colour in
 * every variant except the delete style; callers own the text, click lambda and flag, and no state
 * is shared.
 */
package com.sollanor.pnphub.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R

/**
 * Compact filled button that sizes to its text, with an extra delete styling used for destructive
 * actions.
 */
@Composable
fun HomeButtonBlue(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isDeleteButton: Boolean = false
) {
    // The delete branch is tested first, so a button with isDeleteButton = true and enabled =
    // false stays in flagged_start colour, though its clicks are still off.
    val backgroundColor = when {
        isDeleteButton -> colorResource(R.color.flagged_start)
        !enabled -> colorResource(R.color.hint_text_color)
        else -> colorResource(R.color.colorPrimary)
    }
    
    // The caller's modifier is applied first, so any caller padding falls outside the painted
    // pill. Padding comes after background and clickable, so the colour and touch area cover the
    // whole pill while only the text is inset.
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = 48.dp) // Remove min width constraint, keep min height only
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(24.dp)
            )
            .clickable(enabled = enabled) { onClick() }
            .padding(horizontal = 24.dp, vertical = 0.dp),
        contentAlignment = Alignment.Center
    ) {
        // The explicit fontSize and fontWeight take precedence over the values in labelLarge,
        // which supplies only the remaining text attributes.
        Text(
            text = text,
            color = colorResource(R.color.white),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Full-width blue button.
 */
@Composable
fun HomeButtonBlueFullWidth(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Unlike HomeButtonBlue there is no delete option, so only the primary and hint colours are
    // possible.
    val backgroundColor = if (enabled) {
        colorResource(R.color.colorPrimary)
    } else {
        colorResource(R.color.hint_text_color)
    }
    // fillMaxWidth follows the caller's modifier, so a width the caller sets earlier in the chain
    // bounds how wide the pill grows.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .background(color = backgroundColor, shape = RoundedCornerShape(24.dp))
            .clickable(enabled = enabled) { onClick() }
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = colorResource(R.color.white),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Renders the compact button with its default text from the create_new string resource and a no-op
 * click.
 */
@Preview
@Composable
fun PreviewHomeButtonBlueCompact(modifier: Modifier = Modifier) {
    HomeButtonBlueCompact(onClick = {})
}

/**
 * The default text comes from stringResource, which works because parameter defaults of a
 * composable are evaluated in composable scope; onClick has no default and must be named when
 * modifier is left out.
 */
@Composable
fun HomeButtonBlueCompact(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String = stringResource(R.string.create_new),
    enabled: Boolean = true
) {
    val backgroundColor = if (enabled) {
        colorResource(R.color.colorPrimary)
    } else {
        colorResource(R.color.hint_text_color)
    }

    // The left inset is 14dp plus the icon's own 8dp horizontal padding, 22dp in all, against 24dp
    // after the text. SpaceBetween only separates icon and text when a caller makes the row wider
    // than its contents.
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 40.dp)
            .background(color = backgroundColor, shape = RoundedCornerShape(20.dp))
            .clickable(enabled = enabled) { onClick() }
            .padding(start = 14.dp, top = 10.dp, end = 24.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the text.
        Image(
            painter = painterResource(R.drawable.create_new_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 8.dp)
        )
        Text(
            text = text,
            color = colorResource(R.color.white),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge
        )
    }
}


/**
 * tintColor is a colour resource id rather than a Color, and it is resolved through colorResource
 * at draw time.
 */
@Composable
fun HomeButtonBlueStroke(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    fontSize: TextUnit = 16.sp,
    tintColor: Int = R.color.colorPrimary
) {
    // One colour drives both the border and the text, so disabling turns both to the hint colour
    // together.
    val color = if (enabled) colorResource(tintColor) else colorResource(R.color.hint_text_color)

    // The white background is drawn before the border, so the 2dp stroke sits on top of the fill
    // along the same rounded outline.
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = 48.dp) // Remove min width constraint, keep min height only
            .background(
                color = colorResource(R.color.white),
                shape = RoundedCornerShape(24.dp)
            )
            .border(
                width = 2.dp,
                color = color,
                shape = RoundedCornerShape(24.dp)
            )
            .clickable(enabled = enabled) { onClick() }
            .padding(horizontal = 24.dp, vertical = 0.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = color,
            fontSize = fontSize,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Full-width stroke button.
 */
@Composable
fun HomeButtonBlueStrokeFullWidth(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The border colour is reused for the text below, keeping outline and label matched in both
    // states.
    val borderColor = if (enabled) colorResource(R.color.colorPrimary) else colorResource(R.color.hint_text_color)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .background(color = colorResource(R.color.white), shape = RoundedCornerShape(24.dp))
            .border(width = 2.dp, color = borderColor, shape = RoundedCornerShape(24.dp))
            .clickable(enabled = enabled) { onClick() }
            .padding(horizontal = 24.dp, vertical = 0.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = borderColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

@Composable
fun HomeButtonBlueStrokeCompact(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Colour is fixed to the primary tint, with no tintColor parameter as HomeButtonBlueStroke
    // has.
    val color = if (enabled) colorResource(R.color.colorPrimary) else colorResource(R.color.hint_text_color)

    // The minimum height stays 48dp while the corner radius is 20dp, so at that height each side
    // keeps an 8dp straight segment instead of a full semicircle.
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = 48.dp)
            .background(
                color = colorResource(R.color.white),
                shape = RoundedCornerShape(20.dp)
            )
            .border(
                width = 2.dp,
                color = color,
                shape = RoundedCornerShape(20.dp)
            )
            .clickable(enabled = enabled) { onClick() }
            .padding(horizontal = 20.dp, vertical = 0.dp),
        contentAlignment = Alignment.Center
    ) {
        // 14sp text and 20dp side padding make this variant narrower than HomeButtonBlueStroke for
        // the same label.
        Text(
            text = text,
            color = color,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Shows the three filled variants side by side with 16dp gaps and empty click handlers.
 */
@Preview(showBackground = true)
@Composable
fun PreviewHomeButtonBlue() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        HomeButtonBlue(
            text = "Logout",
            onClick = {

            }
        )

        HomeButtonBlueFullWidth(
            text = "Logout",
            onClick = {

            }
        )

        HomeButtonBlueCompact(
            onClick = {

            },
            text = "Logout"
        )

    }
}

/**
 * Shows the three outlined variants side by side with the same layout as the filled preview.
 */
@Preview(showBackground = true)
@Composable
fun PreviewHomeButtonBlueStroke() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        HomeButtonBlueStroke(
            text = "Cancel",
            onClick = {

            }
        )

        HomeButtonBlueStrokeFullWidth(
            text = "Cancel",
            onClick = {

            }
        )

        HomeButtonBlueStrokeCompact(
            text = "Cancel",
            onClick = {

            }
        )

    }
}
