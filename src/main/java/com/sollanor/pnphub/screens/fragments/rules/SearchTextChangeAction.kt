package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.runtime.MutableState

/**
 * Stores the new search text and passes it to the listener.
 */
internal class SearchTextChangeAction(
    private val onSearchTextChange: (String) -> Unit,
    private val searchQuery: MutableState<String>
) : (String) -> Unit {

    override fun invoke(newValue: String) {
        // Local state is updated before the listener is told, so the field shows the new text
        // whatever the listener does.
        setSearchQuery(searchQuery, newValue)
        onSearchTextChange(newValue)
    }
}
