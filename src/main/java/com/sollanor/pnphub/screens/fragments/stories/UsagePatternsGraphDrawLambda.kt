/*
 * Draws a bar chart with a dashed grid onto a Compose DrawScope, with one pair of bars per bucket.
 * The canvas is split into a 4 by 4 grid. Each bucket value is scaled against yAxisMax to get a
 * bar height. The deflected bar is drawn beside the total bar, or alone and centred in its column
 * when totals are hidden.
 */
package com.sollanor.pnphub.screens.fragments.stories

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

private class UsagePatternsGraphDrawLambda(
    private val yAxisMax: Int,
    private val gridColor: Color,
    private val axisColor: Color,
    private val totalBuckets: List<Int>,
    private val deflectedBuckets: List<Int>,
    private val showTotalPrompts: Boolean,
    private val totalColor: Color,
    private val deflectedColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val width = canvas.size.width
        val height = canvas.size.height
        val yStep = height / 4f
        val xStep = width / 4f
        val yAxisMaxFloat = yAxisMax.toFloat()

        // Draws five horizontal lines at 0, 1/4, 2/4, 3/4 and 4/4 of the height. The last one, at
        // the bottom, is the thicker axis line.
        repeat(5) { index ->
            val y = yStep * index
            canvas.drawLine(
                color = if (index == 4) axisColor else gridColor,
                start = Offset(0f, y),
                end = Offset(width, y),
                strokeWidth = if (index == 4) 2f else 1f,
            )
        }

        // Draws five vertical lines. Only index 0, on the left edge, is a solid axis line, and the
        // rest are dashed 6 on, 6 off.
        repeat(5) { index ->
            val x = xStep * index
            canvas.drawLine(
                color = if (index in 1..4) gridColor else axisColor,
                start = Offset(x, 0f),
                end = Offset(x, height),
                strokeWidth = 1f,
                pathEffect = if (index in 1..4) {
                    PathEffect.dashPathEffect(floatArrayOf(6f, 6f))
                } else {
                    null
                },
            )
        }

        // Each bar is 14% of a column's width. For example, a width of 400 gives an xStep of 100
        // and bars 14 wide.
        val barWidth = xStep * 0.14f
        totalBuckets.forEachIndexed { index, total ->
            val deflected = deflectedBuckets.getOrElse(index) { 0 }
            val xCenter = xStep * index
            // For example, with yAxisMax 20, a total of 10 and a height of 200, the bar is 100
            // tall and its top sits at y 100.
            val totalHeight = height * (total / yAxisMaxFloat)
            val deflectedHeight = height * (deflected / yAxisMaxFloat)

            if (showTotalPrompts) {
                canvas.drawTopRoundedBar(
                    color = totalColor,
                    topLeft = Offset(
                        x = xCenter + xStep * 0.30f,
                        y = height - totalHeight,
                    ),
                    size = Size(
                        width = barWidth,
                        height = totalHeight,
                    ),
                    topCornerRadius = 12f,
                )
            }

            canvas.drawTopRoundedBar(
                color = deflectedColor,
                topLeft = Offset(
                    x = xCenter + xStep * if (showTotalPrompts) 0.52f else 0.43f,
                    y = height - deflectedHeight,
                ),
                size = Size(
                    width = barWidth,
                    height = deflectedHeight,
                ),
                topCornerRadius = 12f,
            )
        }
    }
}
