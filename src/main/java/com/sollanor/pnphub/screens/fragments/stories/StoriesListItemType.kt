package com.sollanor.pnphub.screens.fragments.stories

import com.sollanor.pnphub.screens.fragments.stories.model.MetaDataVO

internal class StoriesListItemType(
    private val items: List<MetaDataVO>
) : (Int) -> Any? {
    // Every item gets the default (null) content type.
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index, as with keys.
        items[index]
        return null
    }
}
