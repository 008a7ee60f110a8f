/*
 * Turns a list of parent resources into a lazy-list builder. Invoking it with a LazyListScope adds
 * one row per resource and routes both row callbacks to the given handlers, passing that row's
 * item.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ParentResourceVO

/** Renders the content of the parent resources lazy column. */
internal class ParentResourcesLazyColumnContent(
    private val parentResources : List<ParentResourceVO>,
    private val onResourceClick : (ParentResourceVO) -> Unit,
    private val onItemClick : (ParentResourceVO) -> Unit
) : (LazyListScope) -> Unit {

	override fun invoke(lazyColumn: LazyListScope) {
		// Each row's key comes from its resource, and Compose's lazy list rejects two rows with
		// equal keys. A null contentType puts every row in one reuse pool.
		lazyColumn.items(
			count       = parentResources.size,
			key         = { index -> ParentResourceKey(parentResources[index]) },
			contentType = { null }
		) { index ->
			val item = parentResources[index]
			// animateItem uses the stable keys to animate rows that are inserted, removed or
			// moved.
			ParentResourceItem(
				parentResourceVO = item,
				modifier        = Modifier
					.animateItem()
					.fillMaxWidth(),
				onClick         = { onResourceClick(item) },
				onItemClick     = { onItemClick(item) }
			)
		}
	}
}
