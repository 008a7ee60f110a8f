package com.sollanor.pnphub.screens.fragments.rules

import com.sollanor.pnphub.screens.fragments.rules.model.RulesVO

/**
 * Hands the row's own item to the toggle listener.
 */
internal class CategoryToggleAction(
    private val onCategoryToggle: (RulesVO) -> Unit,
    private val item: RulesVO
) : () -> Unit {
    override fun invoke() {
        onCategoryToggle(item)
    }
}
