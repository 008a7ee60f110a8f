package com.sollanor.pnphub.screens.fragments.account.parentResources

/** Clears the search query when invoked. */
internal class SearchBarClearAction(
    private val onSearchTextChange : (String) -> Unit
) : () -> Unit {

	override fun invoke() {
		// Clearing goes through the text-change callback, so an empty query is handled like any
		// edit.
		onSearchTextChange("")
	}
}
