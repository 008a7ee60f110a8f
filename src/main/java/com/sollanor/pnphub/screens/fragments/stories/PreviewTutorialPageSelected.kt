/*
 * No-op page-selected callback; the page number is ignored.
 */
package com.sollanor.pnphub.screens.fragments.stories

internal object PreviewTutorialPageSelected : (Int) -> Unit {
    override fun invoke(page: Int) = Unit
}
