/*
 * Clears the query by passing an empty string to the view model's setSearchString.
 */
package com.sollanor.pnphub.screens.fragments.rules

/**
 * Resets the search query.
 */
internal class ClearSearchStringAction(private val rulesVM: RulesViewModel) : () -> Unit {
    override fun invoke() {
        rulesVM.setSearchString("")
    }
}
