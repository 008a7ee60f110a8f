package com.sollanor.pnphub.screens.fragments.rules

/*
Empty lambdas used for previews
 */

internal object PreviewCategoryItemAction : () -> Unit {
    /**
     * A shared no-op singleton, so previews need no real callback.
     */
    override fun invoke() {
            //Empty lambda for preview
    }
}
