package com.sollanor.pnphub.screens.fragments.account.parentResources

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Renders the header of a single accordion group (identified by fid).
 *
 * Clicking the header toggles the group by passing the updated set of expanded fids
 * to [onExpandedFidsChange].
 */
@Composable
fun LazyItemScope.FidGroupItem(
    fid: String,
    isExpanded: Boolean,
    hasChildren: Boolean,
    onExpandedFidsChange: (Set<String>) -> Unit,
    expandedFids: Set<String>
) {
    FidGroupHeaderItem(
        fidName = fid,
        isExpanded = isExpanded,
        showArrow = hasChildren,
        onHeaderClick = {
            val newExpandedSet =
                if (isExpanded) {
                    // Minus and plus build new sets, leaving expandedFids untouched. The branch
                    // follows isExpanded, so it must agree with whether fid is in expandedFids, or
                    // the click changes nothing.
                    expandedFids - fid
                } else {
                    expandedFids + fid
                }
            onExpandedFidsChange(newExpandedSet)
        },
    )
}
