/*
 * Groups a list of resource items under one optional fid value.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources.model

data class ParentResourceData(
    val fid: String?,
    val resources: List<ResourceItem>
)
