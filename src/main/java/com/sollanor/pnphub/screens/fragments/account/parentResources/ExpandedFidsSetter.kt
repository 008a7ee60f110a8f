package com.sollanor.pnphub.screens.fragments.account.parentResources

/**
 * A callback that passes the expanded fids to the ViewModel.
 */
private class ExpandedFidsSetter(
    private val viewModel: ParentResourcesViewModel
) : (Set<String>) -> Unit {
    override fun invoke(expandedFids: Set<String>) {
        // Passes the complete set of expanded fids, not a single toggle.
        viewModel.setExpandedAccordionFids(expandedFids)
    }
}
