/*
 * Shows a tinted cross icon only while the caller-held search query is non-empty. Clicking it
 * empties that query and reports the empty string to onSearchTextChange. Because the state is
 * passed in rather than owned here, the cleared value is visible to every other reader of the same
 * state.
 */
package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.sollanor.pnphub.R

/**
 * Clear icon to remove user input from search panel.
 */
internal class SearchClearIcon(
    private val searchQuery: MutableState<String>,
    private val onSearchTextChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        if (getSearchQuery(searchQuery).isNotEmpty()) {
            Image(
                painter = painterResource(id = R.drawable.cross),
                contentDescription = stringResource(R.string.reset),
                modifier = Modifier
                    .clickable {
                        // Clears the shared state first, then tells the listener, so the empty
                        // query reaches both.
                        setSearchQuery(searchQuery, "")
                        onSearchTextChange("")
                    },
                colorFilter = ColorFilter.tint(colorResource(id = R.color.description_color))
            )
        }
    }
}
