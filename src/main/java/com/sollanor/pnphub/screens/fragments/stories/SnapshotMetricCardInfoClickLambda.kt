/*
 * Forwards a click to an optional callback and does nothing when that callback is null.
 */
package com.sollanor.pnphub.screens.fragments.stories

private class SnapshotMetricCardInfoClickLambda(
    private val onInfoClick: (() -> Unit)?,
) : (() -> Unit) {
    override fun invoke() {
        onInfoClick?.invoke()
    }
}
