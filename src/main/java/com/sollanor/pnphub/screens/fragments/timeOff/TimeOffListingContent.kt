/*
 * Wraps the fragment's TimeOffListingScreen in a composable lambda so it can be passed wherever
 * content is expected.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import androidx.compose.runtime.Composable

internal class TimeOffListingContent(
    private val fragment: TimeOffListingFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.TimeOffListingScreen()
    }
}
