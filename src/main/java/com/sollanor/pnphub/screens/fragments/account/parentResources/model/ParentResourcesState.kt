package com.sollanor.pnphub.screens.fragments.account.parentResources.model

// --- Data State ---
data class ParentResourcesState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isMultiFidParent: Boolean = false,
    val websiteUrlToShow: String? = null,
    val openPhoneDialerEvent: String? = null,
    val sendEmailEvent: Pair<String, String>? = null,
    val selectedResource: ParentResourceVO? = null,
    val parentResourcesFlow: List<ParentResourceVO> = emptyList(),
    val searchQuery: String = "",
    val expandedAccordionFids: Set<String> = emptySet()
)
