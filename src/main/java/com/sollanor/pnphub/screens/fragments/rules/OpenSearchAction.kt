package com.sollanor.pnphub.screens.fragments.rules

import androidx.compose.runtime.MutableState

/**
 * Opens search panel and logs an analytics event.
 */
internal class OpenSearchAction(
    private val rulesVM: RulesViewModel,
    private val showSearchDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The panel is shown first, then the analytics event is logged on every call.
        setShowSearchDialog(showSearchDialog, true)
        rulesVM.logAnalyticsOpenSearch()
    }
}
