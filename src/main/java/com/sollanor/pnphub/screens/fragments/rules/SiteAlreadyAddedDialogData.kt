/*
 * Bundles a site record, its name and whether it sits in the allow list.
 */
package com.sollanor.pnphub.screens.fragments.rules

import com.sollanor.pnphub.screens.fragments.rules.model.GetRulesResponse

data class SiteAlreadyAddedDialogData(
    val siteName: String,
    val isFromAllowList: Boolean,
    val site: GetRulesResponse.Sites
)
