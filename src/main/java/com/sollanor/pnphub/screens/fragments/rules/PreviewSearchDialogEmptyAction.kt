/*
 * A no-argument callback that does nothing, for previews needing an action.
 */
package com.sollanor.pnphub.screens.fragments.rules

internal object PreviewSearchDialogEmptyAction : () -> Unit {
    override fun invoke() {
        // Empty for preview
    }
}
