/*
 * Runs when the keyboard's action key is pressed: onSearch is passed to the animation state's
 * handleExitAnimation rather than called directly.
 */
package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.foundation.text.KeyboardActionScope
import com.sollanor.pnphub.ui.common.DialogSlideAnimationState

/**
 * Action to execute on keyboard apply key pressed.
 */
internal class SearchKeyboardAction(
    private val animationState: DialogSlideAnimationState,
    private val onSearch: () -> Unit
) : (KeyboardActionScope) -> Unit {

    override fun invoke(keyboardScope: KeyboardActionScope) {
        animationState.handleExitAnimation(onSearch)
    }
}
