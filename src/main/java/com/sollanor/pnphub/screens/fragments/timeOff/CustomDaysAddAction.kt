/*
 * Binds the add callback to a UI state object as a no-argument function; each call reads
 * customDaysList from that stored state and passes it on.
 */
package com.sollanor.pnphub.screens.fragments.timeOff

import com.sollanor.pnphub.screens.fragments.timeOff.model.CreateTimeOffUiState
import com.sollanor.pnphub.screens.fragments.timeOff.model.CustomDaysVO

internal class CustomDaysAddAction(
    private val onAddCustomDateTime: (List<CustomDaysVO>) -> Unit,
    private val uiState: CreateTimeOffUiState,
) : () -> Unit {
    override fun invoke() {
        onAddCustomDateTime(uiState.customDaysList)
    }
}
