/*
 * Invoking it passes onDismiss to handleExitAnimation on the given slide animation state, never
 * calling onDismiss itself.
 */
package com.sollanor.pnphub.screens.fragments.rules

import com.sollanor.pnphub.ui.common.DialogSlideAnimationState

internal class CategoryFilterExitDismiss(
    private val animationState: DialogSlideAnimationState,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        animationState.handleExitAnimation(onDismiss)
    }
}
