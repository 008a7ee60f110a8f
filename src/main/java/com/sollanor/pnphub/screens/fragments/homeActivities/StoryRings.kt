/*
 * Draws the rings shown around story avatars, plus a small badge dot, with Compose. RingStoriesNew
 * spins a two-colour gradient ring, and RingStoriesOld draws a still ring in one colour with a
 * thinner band. Both pass a brush, an inner colour and a band width to the private StoryRing,
 * which paints the ring on a Canvas of the given size.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sollanor.pnphub.R

@Composable
fun RingStoriesNew(
    modifier: Modifier = Modifier,
    size: Dp = 40.dp,
) {
    // The angle climbs linearly from 0 to 360 over 1000 ms and then restarts, so the ring turns
    // once per second without pausing.
    val rotation by rememberInfiniteTransition(label = "story-ring-rotation").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing,
            ),
        ),
        label = "rotation",
    )
    // With no offsets given, the gradient runs diagonally across the drawn area, so rotating it
    // moves the colour blend around the ring.
    val ringBrush = Brush.linearGradient(
        listOf(
            colorResource(R.color.stories_gradient_start),
            colorResource(R.color.stories_gradient_end),
        ),
    )

    // Rotating the Box turns everything drawn inside it around its centre.
    Box(
        modifier = modifier
            .size(size)
            .rotate(rotation),
        contentAlignment = Alignment.TopStart,
    ) {
        StoryRing(
            brush = ringBrush,
            innerColor = colorResource(R.color.white),
            innerInset = 2.dp,
            modifier = modifier.size(size),
        )
    }
}

@Composable
fun RingStoriesOld(
    modifier: Modifier = Modifier,
    size: Dp = 40.dp,
) {
    // Both stops use the same colour, so this brush paints one flat colour.
    StoryRing(
        brush = Brush.linearGradient(
            listOf(
                colorResource(R.color.hint_text_color),
                colorResource(R.color.hint_text_color),
            ),
        ),
        innerColor = colorResource(R.color.white),
        innerInset = 1.dp,
        modifier = modifier.size(size),
    )
}

@Composable
fun BadgeDot(
    modifier: Modifier = Modifier,
) {
    // The dot is always 8 dp and is filled with a circle shape.
    Box(
        modifier = modifier
            .size(8.dp)
            .background(colorResource(R.color.home_badge), CircleShape),
    )
}

// Draws a gradient disc and covers its middle with a solid disc, leaving a ring innerInset wide.
@Composable
private fun StoryRing(
    brush: Brush,
    innerColor: Color,
    innerInset: Dp,
    modifier: Modifier,
) {
    Canvas(modifier = modifier) {
        // Half the shorter side keeps the ring inside a canvas that is not square.
        val outerRadius = size.minDimension / 2f
        // A 40 dp canvas with a 2 dp inset gives an outer radius of 20 dp and an inner radius of
        // 18 dp.
        val innerRadius = outerRadius - innerInset.toPx()
        drawCircle(
            brush = brush,
            radius = outerRadius,
            center = center,
        )
        // If the inset reaches the radius, the cover is skipped and the whole gradient disc stays
        // visible.
        if (innerRadius > 0f) {
            drawCircle(
                color = innerColor,
                radius = innerRadius,
                center = center,
            )
        }
    }
}
