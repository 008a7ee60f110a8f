/*
 * Draws a custom radio button on a Compose Canvas as a hint-colored ring, adds a primary-colored
 * dot when selected, and calls onClick when the square it occupies is tapped.
 */
package com.sollanor.pnphub.ui.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sollanor.pnphub.R

@Composable
fun HomeRadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 20.dp
) {
    // Both colors are read during composition and passed as remember keys, so a change in either
    // rebuilds the draw lambda.
    val hintColor = colorResource(id = R.color.hint_text_color)
    val primaryColor = colorResource(id = R.color.colorPrimary)

    // Outlined ring, with a filled inner dot when selected
    val dw: DrawScope.() -> Unit = remember(size, hintColor, selected, primaryColor) {
        {
            // Radius and center come from the size parameter rather than the canvas's measured
            // size, so a 20.dp button draws a 10dp-radius ring centered at (10dp, 10dp).
            val radiusPx = size.toPx() / 2f
            val center = Offset(radiusPx, radiusPx)

            drawCircle(
                color = hintColor,
                radius = radiusPx,
                center = center,
                style = Stroke(width = 2.dp.toPx())
            )

            if (selected) {
                // The dot's radius is 60% of the ring's, so a 20.dp button gets a 6dp dot.
                drawCircle(
                    color = primaryColor,
                    radius = radiusPx * 0.6f,
                    center = center
                )
            }
        }
    }

    // The clickable modifier follows size, so the whole square, not just the ring, takes taps.
    Canvas(
        modifier = modifier
            .size(size)
            .clickable(onClick = onClick),
        onDraw = dw
    )
}
