/*
 * Runs the exit animation through handleExitAnimation and gives onSeeResults the selected category
 * id.
 */
package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.runtime.MutableIntState

import com.sollanor.pnphub.ui.common.DialogSlideAnimationState

internal class CategoryFilterSeeResults(
    private val animationState: DialogSlideAnimationState,
    private val onSeeResults: (Int) -> Unit,
    private val selectedCategoryState: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        animationState.handleExitAnimation {
            // The state is read only when this lambda runs, so the id passed is the one current at
            // that moment.
            onSeeResults(selectedCategoryState.intValue)
        }
    }
}
