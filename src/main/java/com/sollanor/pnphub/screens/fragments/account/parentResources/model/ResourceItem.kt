/*
 * Holds one resource entry: its id, position, optional type and texts, an optional translation and
 * a see-more flag.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources.model

data class ResourceItem(
    val id: Int,
    val position: Int,
    val resource_type: ResourceType?,
    val title: String?,
    val description: String?,
    val resource: String?,
    val resource_translation: ResourceTranslation?,
    val has_see_more: Boolean
)
