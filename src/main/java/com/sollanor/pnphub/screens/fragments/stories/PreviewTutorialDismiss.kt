/*
 * No-op dismiss callback; invoking it changes no state.
 */
package com.sollanor.pnphub.screens.fragments.stories

internal object PreviewTutorialDismiss : () -> Unit {
    override fun invoke() = Unit
}
