package com.sollanor.pnphub.screens.fragments.account.parentResources

import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ParentResourceVO

/**
 * A function object for extracting the id from a resource.
 */
private object ResourceIdSelector : (ParentResourceVO) -> Any? {
    /**
     * Widens the id to Any? to match the declared function type.
     */
    override fun invoke(resource: ParentResourceVO): Any? = resource.id
}
