/*
 * Fills a lazy list with one FilterItem per FiltersVO. A row shows as selected when its categoryId
 * equals the shared selected-category state, and clicking a row writes that id back into the
 * state.
 */
package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

import com.sollanor.pnphub.screens.fragments.homeActivities.model.FiltersVO

internal class CategoryFilterItems(
    private val headersList: List<FiltersVO>,
    private val selectedCategoryState: MutableIntState,
) : (LazyListScope) -> Unit {
    override fun invoke(content: LazyListScope) {
        // Each row is keyed by categoryId, which also lets Modifier.animateItem track rows. Ids in
        // headersList must be unique, because duplicate keys make the lazy list throw.
        content.items(
            items = headersList,
            key = { it.categoryId },
            contentType = { null },
        ) { item ->
            FilterItem(
                item,
                item.categoryId == selectedCategoryState.intValue,
                { selectedCategoryState.intValue = item.categoryId },
                Modifier.animateItem(),
            )
        }
    }
}
