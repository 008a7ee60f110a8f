/*
 * Holds the animation value, exit launcher and offset modifier built by the slide-animation
 * factories, so a dialog applies the offset and calls dismiss.
 */
package com.sollanor.pnphub.ui.common

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.Modifier

/**
 * State holder for dialog slide animations.
 */
data class DialogSlideAnimationState(
    val slideAnimation: Animatable<Float, *>,
    val handleExitAnimation: (onComplete: () -> Unit) -> Unit,
    val offsetModifier: Modifier
) {
    /**
     * Forwards to handleExitAnimation; onComplete runs only after the exit slide ends, before any
     * onExitAnimationComplete.
     */
    fun dismiss(onComplete: () -> Unit) = handleExitAnimation(onComplete)
}
