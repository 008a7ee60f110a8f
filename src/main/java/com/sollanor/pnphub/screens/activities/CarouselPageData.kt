/*
 * Pairs an icon resource id with a text resource id for one carousel page.
 */
package com.sollanor.pnphub.screens.activities

data class CarouselPageData(val iconResId: Int, val textResId: Int)
