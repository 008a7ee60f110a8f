/*
 * Renders one parent resource as a full detail screen, with a top bar and back action above a
 * scrolling column of title, resource value and description. The caller supplies the resource and
 * handles navigation and taps through the two callbacks. The screen keeps no state except the
 * scroll position. A value or description that is null or blank is left out, not shown as an empty
 * row.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ParentResourceVO
import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ResourceType
import com.sollanor.pnphub.ui.common.HomeTopBar

@Preview(showBackground = true)
@Composable
fun ParentResourcesDetailsScreenPreview(modifier: Modifier = Modifier) {
    // Sample data for the design preview. The resource and description are both non-blank, so
    // every optional section appears.
    val vo = ParentResourceVO(
        id = 1,
        resource = "school@helpsite.example",
        type = ResourceType.EMAIL,
        title = "Family help site",
        description = "Lorem Ipsum is simply dummy text of the printing and typesetting industry.",
        fid = null
    )
    // onResourceClick keeps its no-op default, so taps in the preview do nothing.
    ParentResourcesDetailsScreen(resource = vo, onBackPressed = { })
}

/**
 * The caller's modifier applies only to the outer column. The inner scrolling column starts from a
 * fresh Modifier.
 */
@Composable
fun ParentResourcesDetailsScreen(
    resource: ParentResourceVO,
    onBackPressed: () -> Unit,
    onResourceClick: (ParentResourceVO) -> Unit = {},
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = colorResource(R.color.white))
    ) {
        HomeTopBar(
            title = stringResource(R.string.parent_resources),
            onBackPressed = onBackPressed
        )

        // Only this inner column scrolls, so the top bar stays fixed. The padding follows
        // verticalScroll, so it sits inside the scrolled content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // A null title shows as an empty string, so its bottom gap still spaces the layout.
            Text(
                text = resource.title ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                color = colorResource(R.color.title_color),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 22.sp
            )

            val resourceValue = resource.resource
            // A value that is null, empty or only whitespace, such as "  ", skips the row
            // entirely. The click hands the whole resource back, not just this value.
            if (!resourceValue.isNullOrBlank()) {
                ResourceInfo(
                    type = resource.type,
                    value = resourceValue,
                    onClick = { onResourceClick(resource) },
                    isDetail = true
                )
            }

            val description = resource.description
            if (!description.isNullOrBlank()) {
                // Its 8 dp top padding separates it from the value row, or from the title when
                // that row is missing.
                Text(
                    text = description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    color = colorResource(R.color.description_color),
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
            }
        }
    }
}
