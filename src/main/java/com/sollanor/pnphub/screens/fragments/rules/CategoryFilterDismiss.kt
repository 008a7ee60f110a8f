/*
 * Hands onDismiss to the animation state's handleExitAnimation as its callback rather than calling
 * onDismiss directly.
 */
package com.sollanor.pnphub.screens.fragments.rules

import com.sollanor.pnphub.ui.common.DialogSlideAnimationState

internal class CategoryFilterDismiss(
    private val animationState: DialogSlideAnimationState,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        animationState.handleExitAnimation(onDismiss)
    }
}
