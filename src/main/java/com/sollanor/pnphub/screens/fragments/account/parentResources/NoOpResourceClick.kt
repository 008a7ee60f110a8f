/*
 * Resource click handler that accepts a resource and does nothing.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources

import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ParentResourceVO

/**
 * A no-op resource click handler.
 */
private object NoOpResourceClick : (ParentResourceVO) -> Unit {
    /**
     * Discards the given resource.
     */
    override fun invoke(resource: ParentResourceVO) {
        // No-op
    }
}
