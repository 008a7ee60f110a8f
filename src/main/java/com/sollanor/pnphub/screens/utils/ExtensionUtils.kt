package com.sollanor.pnphub.screens.utils

import android.view.View

// Converts left, right and bottom from dp; top is applied as given, in pixels
fun View.setPaddingDpForTop(left: Int, top: Int, right: Int, bottom: Int) {
    val scale = resources.displayMetrics.density
    // toInt() truncates: 5 dp at density 2.625 gives 13.125, stored as 13 px.
    val dpLeft = (left * scale).toInt()
    val dpRight = (right * scale).toInt()
    val dpBottom = (bottom * scale).toInt()
    setPadding(dpLeft, top, dpRight, dpBottom)
}
// Converts left, top and right from dp; bottom is applied as given, in pixels
fun View.setPaddingDpForBottom(left: Int, top: Int, right: Int, bottom: Int) {
    val scale = resources.displayMetrics.density
    val dpLeft = (left * scale).toInt()
    val dpTop = (top * scale).toInt()
    val dpRight = (right * scale).toInt()
    // bottom is already in pixels, so toInt() leaves it unchanged.
    val dpBottom = (bottom).toInt()
    setPadding(dpLeft, dpTop, dpRight, dpBottom)
}
