/*
 * A second do-nothing callback, for previews needing another distinct action.
 */
package com.sollanor.pnphub.screens.fragments.rules

internal object PreviewSearchDialogSecondEmptyAction : () -> Unit {
    override fun invoke() {
        // Empty for preview
    }
}
