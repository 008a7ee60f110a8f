/*
 * Shows the resource rows of one fid group under its header in a lazy list, animating them in and
 * out as the group opens or closes. The caller decides whether the group is expanded and which
 * resources it holds. Each row gets two click callbacks that ignore their argument and pass back
 * that row's own resource.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ParentResourceVO

/**
 * Renders the collapsible container for all resources belonging to a single fid group.
 *
 * The content uses [AnimatedVisibility] with expand/shrink transitions (300 ms) to
 * reveal or hide the list based on [isExpanded].
 *
 * Each resource gets remembered click callbacks bound to that resource.
 */
@Composable
fun LazyItemScope.FidChildrenItem(
    isExpanded: Boolean,
    resources: List<ParentResourceVO>,
    onResourceClick: (ParentResourceVO) -> Unit,
    onItemClick: (ParentResourceVO) -> Unit
) {
    // When isExpanded turns false, the column is taken out of composition after the shrink
    // animation finishes, so a collapsed group composes no rows.
    AnimatedVisibility(
        visible = isExpanded,
        enter = expandVertically(animationSpec = tween(300)),
        exit = shrinkVertically(animationSpec = tween(300))
    ) {
        // A plain Modifier is used, so the column's width follows its rows, and each row fills the
        // available width.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // All rows of the group are composed eagerly inside this one lazy item, in list order.
            // An empty list gives an empty column.
            resources.forEach { resource ->
                val onClick = remember(onResourceClick, resource) {
                    { _: ParentResourceVO -> onResourceClick(resource) }
                }
                // The handler is rebuilt only when the callback or the resource changes, so later
                // recompositions keep passing the same instance.
                val onItemClickHandler = remember(onItemClick, resource) {
                    { _: ParentResourceVO -> onItemClick(resource) }
                }
                // Whatever value ParentResourceItem passes to either handler is discarded in
                // favour of the bound resource.
                ParentResourceItem(
                    parentResourceVO = resource,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onClick,
                    onItemClick = onItemClickHandler
                )
            }
        }
    }
}
