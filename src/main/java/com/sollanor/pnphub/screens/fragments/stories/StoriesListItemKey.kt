/*
 * Builds a lazy-list key for an index by passing that index and its item to key.
 */
package com.sollanor.pnphub.screens.fragments.stories

import com.sollanor.pnphub.screens.fragments.stories.model.MetaDataVO

internal class StoriesListItemKey(
    private val key: (Int, MetaDataVO) -> Any,
    private val items: List<MetaDataVO>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
