/*
 * Dismisses the search dialog the same way as CloseSearchDialogAction: onDismiss is handed to
 * handleExitAnimation, not called directly.
 */
package com.sollanor.pnphub.screens.fragments.rules

import com.sollanor.pnphub.ui.common.DialogSlideAnimationState

/**
 * Task to close search dialog with animation.
 */
internal class DismissSearchDialogAction(
    private val animationState: DialogSlideAnimationState,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        animationState.handleExitAnimation(onDismiss)
    }
}
