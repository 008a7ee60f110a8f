package com.sollanor.pnphub.ui.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseInBack
import androidx.compose.animation.core.EaseOutBack
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Creates a slide animation for dialogs that slide up from bottom.
 * Returns a state holder with the animation value, exit animation handler, and offset modifier.
 */
@Composable
fun rememberDialogSlideAnimation(
    onExitAnimationComplete: (() -> Unit)? = null
): DialogSlideAnimationState {
    val slideAnimation = remember { Animatable(5f) }
    val coroutineScope = rememberCoroutineScope()
    
    // Enter animation
    LaunchedEffect(Unit) {
        // EaseOutBack briefly overshoots past 1 before settling, so the dialog bounces slightly.
        slideAnimation.animateTo(1f, animationSpec = tween(250, easing = EaseOutBack))
    }
    
    // Exit animation handler
    val handleExitAnimation: (onComplete: () -> Unit) -> Unit = { onComplete ->
        coroutineScope.launch {
            // The exit and its callbacks run in the composition's scope. If this composable leaves
            // composition first, the coroutine is cancelled and neither callback runs.
            slideAnimation.animateTo(5f, animationSpec = tween(250, easing = EaseInBack))
            // The per-call callback runs before onExitAnimationComplete, and both run only after
            // the slide finishes.
            onComplete()
            // Call the completion callback if provided
            onExitAnimationComplete?.invoke()
        }
    }
    
    // The offset is value * 100 - 100 dp, so a value of 1 rests at 0 dp and 5 sits 400 dp below.
    // Reading the value here recomposes on every animation frame.
    val offsetModifier = Modifier.offset(
        x = 0.dp,
        y = (slideAnimation.value * 100).dp - 100.dp
    )
    
    return DialogSlideAnimationState(
        slideAnimation = slideAnimation,
        handleExitAnimation = handleExitAnimation,
        offsetModifier = offsetModifier
    )
}

/**
 * Creates a slide animation for dialogs that slide down from top.
 * Returns a state holder with the animation value, exit animation handler, and offset modifier.
 */
@Composable
fun rememberDialogSlideAnimationFromTop(
    onExitAnimationComplete: (() -> Unit)? = null
): DialogSlideAnimationState {
    // Starting at -5 places the dialog 600 dp above its resting position.
    val slideAnimation = remember { Animatable(-5f) }
    val coroutineScope = rememberCoroutineScope()
    
    // Enter animation
    LaunchedEffect(Unit) {
        slideAnimation.animateTo(1f, animationSpec = tween(250, easing = EaseOutBack))
    }
    
    // Exit animation handler
    val handleExitAnimation: (onComplete: () -> Unit) -> Unit = { onComplete ->
        coroutineScope.launch {
            slideAnimation.animateTo(-5f, animationSpec = tween(250, easing = EaseInBack))
            onComplete()
            // Call the completion callback if provided
            onExitAnimationComplete?.invoke()
        }
    }
    
    val offsetModifier = Modifier.offset(
        x = 0.dp,
        y = (slideAnimation.value * 100).dp - 100.dp
    )
    
    return DialogSlideAnimationState(
        slideAnimation = slideAnimation,
        handleExitAnimation = handleExitAnimation,
        offsetModifier = offsetModifier
    )
}
