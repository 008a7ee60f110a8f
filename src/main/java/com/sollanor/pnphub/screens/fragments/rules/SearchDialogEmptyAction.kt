package com.sollanor.pnphub.screens.fragments.rules

/**
 * Empty action do-nothing.
 */
internal object SearchDialogEmptyAction : () -> Unit {
    /**
     * Used where a callback is required but nothing should happen.
     */
    override fun invoke() {
        // Do nothing
    }
}
