/*
 * Three lookup outcomes for a site: absent, in the same list, or in the other list, the last two
 * carrying the found site.
 */
package com.sollanor.pnphub.screens.fragments.rules

import com.sollanor.pnphub.screens.fragments.rules.model.GetRulesResponse

sealed class SiteAlreadyAddedResult {
    object NotAdded : SiteAlreadyAddedResult()
    data class AlreadyInSameList(val site: GetRulesResponse.Sites) : SiteAlreadyAddedResult()
    data class InOtherList(val site: GetRulesResponse.Sites) : SiteAlreadyAddedResult()
}
