/*
 * Draws one parent resource as a list row, plus the link line that the row and, with isDetail set,
 * a detail layout both use. ParentResourceItem stacks a padded title, an optional description and
 * an optional ResourceInfo in a white column that ends with a divider. The whole column calls
 * onItemClick when tapped, while the link text has its own clickable that calls onClick.
 * ParentResourceKey builds a list key from a ParentResourceVO's fid and id.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ParentResourceVO
import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ResourceType
import java.io.Serializable

/**
 * Lazy-list key of a resource. Ids repeat across schools, so the school's fid is part of it.
 */
data class ParentResourceKey(val fid: String?, val id: Int) : Serializable {
    /**
     * Copies fid and id from the resource. fid may be null; as a data class, two null-fid keys
     * with the same id are equal.
     */
    constructor(resource: ParentResourceVO) : this(resource.fid, resource.id)
}

/**
 * One resource row: title, a two-line description and its link. The link acts on the resource
 * (onClick); the rest of the row opens its details (onItemClick).
 */
@Composable
fun ParentResourceItem(
    parentResourceVO: ParentResourceVO,
    modifier: Modifier = Modifier,
    onClick: (ParentResourceVO) -> Unit,
    onItemClick: (ParentResourceVO) -> Unit
) {
    // The clickable sits on the outer column, so taps on the padding and the divider also open the
    // details.
    Column(
        modifier = modifier
            .background(colorResource(R.color.white))
            .clickable { onItemClick(parentResourceVO) }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // A null title renders as empty text, so its slot and the 4dp spacing below it remain.
            Text(
                text = parentResourceVO.title ?: "",
                color = colorResource(R.color.title_color),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            val description = parentResourceVO.description
            // Blank descriptions are skipped like null ones, so whitespace-only text leaves no
            // empty gap.
            if (!description.isNullOrBlank()) {
                Text(
                    text = description,
                    color = colorResource(R.color.description_color),
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            val resourceValue = parentResourceVO.resource
            // Without a non-blank resource value there is no link line, so nothing in the row can
            // call onClick.
            if (!resourceValue.isNullOrBlank()) {
                // The link's own clickable takes its taps, so tapping the link calls onClick and
                // not the row's onItemClick.
                ResourceInfo(
                    type = parentResourceVO.type,
                    value = resourceValue,
                    onClick = { onClick(parentResourceVO) },
                    isDetail = false
                )
            }
        }
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(R.color.divider_tertiary)
        )
    }
}

/**
 * The link of a resource with its type's icon. In the list it is one line; on the detail screen
 * it wraps and stands further from the text.
 */
@Composable
fun ResourceInfo(
    type: ResourceType?,
    value: String,
    onClick: () -> Unit,
    isDetail: Boolean
) {
    // Detail: 8dp above and below. List: 4dp above and none below, added to the column's 4dp
    // spacing.
    Row(
        modifier = Modifier.padding(top = if (isDetail) 8.dp else 4.dp, bottom = if (isDetail) 8.dp else 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null type falls back to UNKNOWN's icon, so the icon slot is always filled.
        Image(
            painter = painterResource(id = (type ?: ResourceType.UNKNOWN).iconResId),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Only the text is clickable, not the icon. In the list a long link is cut to one line
        // with an ellipsis; Int.MAX_VALUE lets detail text wrap in full.
        Text(
            text = value,
            modifier = Modifier.clickable { onClick() },
            color = colorResource(R.color.colorPrimary),
            fontSize = 14.sp,
            textDecoration = TextDecoration.Underline,
            maxLines = if (isDetail) Int.MAX_VALUE else 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
