/*
 * Renders one lazy-list row for the RulesVO at a given index, choosing a header row or a
 * toggleable category row from isSectionHeader. The list and toggle callback are fixed at
 * construction, and each call reads one index from them.
 */
package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sollanor.pnphub.screens.fragments.rules.model.RulesVO

/**
 * Builds categories list row by header flag of [RulesVO].
 */
class CategoryListItemContent(
    private val items: List<RulesVO>,
    private val onCategoryToggle: (RulesVO) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie in 0 until items.size; otherwise this throws.
        val categoryItem = items[index]

        with(scope) {
            if (categoryItem.isSectionHeader) {
                CategoryHeaderItem(
                    rulesVO = categoryItem,
                    modifier = Modifier.animateItem()
                )
            } else {
                CategoryItem(
                    rulesVO = categoryItem,
                    onToggleClick = CategoryToggleAction(onCategoryToggle, categoryItem),
                    modifier = Modifier.animateItem()
                )
            }
        }
    }
}
