/*
 * Draws one activity-snapshot row as a flat white card: the category title and its percentage on
 * one line, a 6 dp bar filled to that percentage, and a plural visit count below. The whole card
 * is one click target that calls onClick, and the row keeps no state of its own, reading only
 * title, percentage and count from the MetaDataVO.
 */
package com.sollanor.pnphub.screens.fragments.stories.storyItems

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.stories.model.MetaDataVO

/**
 * An activity-snapshot row: the category, its share of the kid's activity as a bar and its visit
 * count. A tap opens the feed on that category.
 */
@Composable
fun StoriesSnapshotItem(item: MetaDataVO, onClick: () -> Unit) {
    // clickable comes after padding, so the 8 dp vertical margin around the card does not respond
    // to taps.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.white)),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
            Row {
                // Weight 1 gives the title whatever width the percentage leaves, which keeps the
                // percentage at the right end.
                Text(
                    text = item.title ?: "",
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.title_color),
                    fontSize = 16.sp
                )
                Text(
                    text = stringResource(R.string.stories_percent, item.percentage),
                    color = colorResource(R.color.colorPrimary),
                    fontSize = 16.sp
                )
            }
            // A grey track at full width; the inner box draws the filled part on top of it.
            Box(
                Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .height(6.dp)
                    .background(colorResource(R.color.graph_grid_lines), RoundedCornerShape(3.dp))
            ) {
                // The fraction is clamped to 0–100 percent: 140 fills the track, -5 leaves it
                // empty, and 37 fills 0.37 of it.
                Box(
                    Modifier
                        .fillMaxWidth(item.percentage.coerceIn(0, 100) / 100f)
                        .height(6.dp)
                        .background(colorResource(R.color.prompts_color), RoundedCornerShape(3.dp))
                )
            }
            // count both picks the plural form and fills in the text's number argument.
            Text(
                text = pluralStringResource(R.plurals.stories_visits, item.count, item.count),
                modifier = Modifier.padding(top = 8.dp),
                color = colorResource(R.color.description_color),
                fontSize = 12.sp
            )
        }
    }
}
