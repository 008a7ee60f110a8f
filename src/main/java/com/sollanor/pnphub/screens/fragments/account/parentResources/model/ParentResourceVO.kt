package com.sollanor.pnphub.screens.fragments.account.parentResources.model

// --- Simplified Display Model ---
data class ParentResourceVO(
    val id: Int,
    val fid: String?,
    val type: ResourceType?,
    val title: String?,
    val description: String?,
    val resource: String?
)
