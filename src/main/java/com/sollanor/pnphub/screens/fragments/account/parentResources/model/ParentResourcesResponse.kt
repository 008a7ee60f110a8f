package com.sollanor.pnphub.screens.fragments.account.parentResources.model

// --- Data Models based on JSON structure ---
data class ParentResourcesResponse(
    val success: Boolean,
    val message: String,
    val data: List<ParentResourceData>
)
