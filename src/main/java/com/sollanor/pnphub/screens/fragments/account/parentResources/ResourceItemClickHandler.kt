package com.sollanor.pnphub.screens.fragments.account.parentResources

import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ParentResourceVO

/**
 * A callback that invokes the item click handler with the bound resource.
 */
private class ResourceItemClickHandler(
    private val onItemClick: (ParentResourceVO) -> Unit,
    private val resource: ParentResourceVO
) : (ParentResourceVO) -> Unit {
    override fun invoke(parentResource: ParentResourceVO) {
        // Whatever resource is passed in, onItemClick receives the one bound at construction.
        onItemClick(resource)
    }
}
