/*
 * Item click handler that accepts a resource and does nothing.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources

import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ParentResourceVO

/**
 * A no-op item click handler.
 */
private object NoOpItemClick : (ParentResourceVO) -> Unit {
    /**
     * The resource is ignored.
     */
    override fun invoke(resource: ParentResourceVO) {
        // No-op
    }
}
