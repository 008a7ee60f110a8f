package com.sollanor.pnphub.screens.fragments.account.parentResources

import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ParentResourceVO

/**
 * A callback that invokes the resource click handler with the bound resource.
 */
private class ResourceClickHandler(
    private val onResourceClick: (ParentResourceVO) -> Unit,
    private val resource: ParentResourceVO
) : (ParentResourceVO) -> Unit {
    override fun invoke(parentResource: ParentResourceVO) {
        // The argument is ignored. The click always reports the resource bound at construction.
        onResourceClick(resource)
    }
}
