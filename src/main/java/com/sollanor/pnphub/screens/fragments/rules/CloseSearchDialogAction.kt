/*
 * Closes the search panel: onDismiss is never called here directly but is passed to the animation
 * state's handleExitAnimation.
 */
package com.sollanor.pnphub.screens.fragments.rules

import com.sollanor.pnphub.ui.common.DialogSlideAnimationState

/**
 * Closes the search panel with exit animation.
 */
internal class CloseSearchDialogAction(
    private val animationState: DialogSlideAnimationState,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        animationState.handleExitAnimation(onDismiss)
    }
}
