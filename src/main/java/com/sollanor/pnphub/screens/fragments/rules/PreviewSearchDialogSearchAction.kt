/*
 * A string callback that ignores its argument, for previews needing a search handler.
 */
package com.sollanor.pnphub.screens.fragments.rules

internal object PreviewSearchDialogSearchAction : (String) -> Unit {
    override fun invoke(it: String) {
        // Empty for preview
    }
}
