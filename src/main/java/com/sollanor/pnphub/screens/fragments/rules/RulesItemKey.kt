/*
 * Renders RulesVO entries as a lazy list of clickable text rows and passes the tapped entry to
 * onCategoryToggle, which owns any change of state. A null title is shown as empty text.
 */
package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.sollanor.pnphub.screens.fragments.rules.model.RulesVO

@Composable
fun ContentSection(
    categories: List<RulesVO>,
    onCategoryToggle: (RulesVO) -> Unit
) {
    LazyColumn {
        // Keys in a LazyColumn must be unique. For example, title Fire, index 2, header true gives
        // "Fire_2_true".
        items(
            items = categories,
            // Titles can repeat across sections, so index and header flag are part of the key
            key = { item -> "${item.title}_${item.index}_${item.isSectionHeader}" }
        ) { category ->
            Text(
                text = category.title ?: "",
                modifier = Modifier.clickable { onCategoryToggle(category) }
            )
        }
    }
}
