package com.sollanor.pnphub.screens.fragments.account.parentResources

import com.sollanor.pnphub.ui.common.DialogSlideAnimationState

/** Triggers the exit animation before invoking the [onDismiss] callback. */
internal class WebsiteDialogDismissAction(
    private val animationState : DialogSlideAnimationState,
    private val onDismiss      : () -> Unit
) : () -> Unit {

	override fun invoke() {
		// onDismiss is handed to the animation state instead of being called here, so closing
		// waits on the exit animation.
		animationState.handleExitAnimation(onDismiss)
	}
}
